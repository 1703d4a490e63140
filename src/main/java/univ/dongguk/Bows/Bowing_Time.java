/*
 * Holds one eagerly created shared instance, reached through GetInstance, whose ttt returns a
 * fixed string.
 */
package univ.dongguk.Bows;

public class Bowing_Time {
	private static Bowing_Time instance = new Bowing_Time();
	
	public String ttt(){
		return "ttt";
	}
	
	public static Bowing_Time GetInstance(){
		return instance;
	}
}
