/*
 * Stand-in for the Facebook SDK: the error a share reports.
 */
package com.facebook;

/**
 * Unlike the SDK's FacebookException, this one has only the no-argument constructor, so it holds
 * no message or cause.
 */
public class FacebookException extends RuntimeException {
}
