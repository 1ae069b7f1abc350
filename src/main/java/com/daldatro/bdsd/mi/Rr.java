/*
 * Declares a class whose main entry point accepts arguments but does nothing.
 */
package com.daldatro.bdsd.mi;

public class Rr {

    public static void main(String[] ss) {}

}
