/*
 * Holds shared String key names, several of which match the API's form field names, such as
 * user_id and company_id.
 */
package com.dorririo.rojmel.network;

public class ApiParams {

    public static String USER_ID = "user_id";
    public static String ROLE = "role";
    public static String USER_NAME = "name";
    public static String IsCOMPANY = "is_company";
    public static String COMPANY_NAME = "cmpny_name";
    public static String TOKEN = "token";
    public static String COMPANY_ID = "company_id";
    public static String IsLOGIN = "is_login";
}
