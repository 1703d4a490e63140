/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package univ.dongguk.Bows;

public class Moving_Rosary {
}
