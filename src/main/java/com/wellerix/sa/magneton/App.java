/*
 * Prints a fixed greeting line to standard output when launched; takes no arguments.
 */
package com.wellerix.sa.magneton;

public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
