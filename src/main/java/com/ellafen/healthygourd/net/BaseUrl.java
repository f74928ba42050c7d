/*
 * Server root addresses; BASEIMGURL joins HOST and "upload/" once, when the class initializes.
 */
package com.ellafen.healthygourd.net;

public class BaseUrl {
    public static  String HOST = "http://prd.service.example/";
 public static String SHAREHOST = "http://prd.service.example/";
    public static String BASEIMGURL = HOST + "upload/";
}
