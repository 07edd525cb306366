/*
 * Builds the page URLs the app loads, each as a path appended to one base address read when the
 * class loads. The API address is the same value as the site address, so siteUrl and serverUrl
 * return the same string.
 */
package com.lanvedex.client.zhilin.util;

public class ServerUrls {

    /** The zhilin.server system property, such as "http://127.0.0.1:8088/", points the app at another server. */
    private static final String baseUrl = System.getProperty("zhilin.server", "http://portal.example:8088/");
    private static final String apiUrl = baseUrl;

    private static final String courseListHTML = "hcxl/course/course_list.html";
    private static final String myCourseListHTML = "hcxl/myCourse/myCourse_list.html?flag=4";
    /**
     * Keeps its %s placeholder because courseDetailUrl() returns it unformatted, so the caller
     * must fill in the course id.
     */
    private static final String courseDetailUrl = "hcxl/course/course_detail.html?is_record&id=%s";

    public static String detailUrl(String courseId) {
        // For example, detailUrl("12") gives the base followed by
        // hcxl/selected/selected_detail.html?id=12.
        return String.format(baseUrl + "hcxl/selected/selected_detail.html?id=%s", courseId);
    }

    public static String siteUrl() {
        return baseUrl;
    }

    public static String serverUrl() {
        return apiUrl;
    }

    public static String enrollListUrl() {
        return apiUrl + "hcxl/enroll/enroll_list.html?flag=3";
    }

    public static String courseListUrl() {
        return apiUrl + courseListHTML;
    }

    public static String myCourseListUrl() {
        return apiUrl + myCourseListHTML;
    }

    public static String courseDetailUrl() {
        return apiUrl + courseDetailUrl;
    }
}
