/*
 * Holds the base address that server requests are built on.
 */
package com.valrero.myselfy.util;

public class Urls {

    public static final String BASE_URL = "https://admin.adserver.example";

}
