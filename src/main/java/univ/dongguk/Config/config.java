/*
 * Declares an empty public class named config with no members.
 */
package univ.dongguk.Config;

public class config {
}
