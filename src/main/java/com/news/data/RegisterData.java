/*
 * One public field carries the key from the register answer.
 */
package com.news.data;

/**
 * Answer of the register call.
 */
public class RegisterData {
    public String api_key;
}
