/*
 * Carries the outcome of a video request, either a URL with its provider or an error code, type
 * and comment. Fields are filled through setters and read back unchanged, and three static strings
 * name the providers.
 */
package com.dalmenia.betdroid_lib.pos;

public class VideoData {
    /**
     * Provider names shared by all instances; a fresh object's empty videoProvider equals none of
     * them.
     */
    public static String providerUnas = "unas";
    public static String providerPerform = "perform";
    public static String providerImgdge = "imgdge";
    
    private String videoUrl;
    /**
     * Starts as an empty string rather than null, unlike videoUrl and errorType.
     */
    private String videoProvider = "";
    /**
     * Stays 0 until setErrorCode is called.
     */
    private int errorCode;
    private String errorType;
    /**
     * Starts empty, so getErrorComment returns "" rather than null when no error was recorded.
     */
    private String errorComment = "";
    
    public String getErrorComment() {
        return errorComment;
    }
    
    public void setErrorComment(String messageContent) {
        this.errorComment = messageContent;
    }
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public String getErrorType() {
        return errorType;
    }
    
    public String getVideoProvider() {
        return videoProvider;
    }
    
    public String getVideoUrl() {
        return videoUrl;
    }
    
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
    
    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }
    
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
