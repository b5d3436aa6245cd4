/*
 * Hashes a password to lowercase hexadecimal MD5 of its UTF-8 bytes; a null input returns null.
 */
package com.valrevo.edugroup.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类描述：密码加密工具类：密码以MD5（32位小写十六进制）发送，服务端存储并比较这个值
 */
public class EncryptUtil {

    public static String encrypt(String password) {
        if (password == null) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, so each byte gives exactly
                // two digits: -1 becomes "ff", and the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
