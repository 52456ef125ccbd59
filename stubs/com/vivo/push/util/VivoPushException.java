/* Stand-in for the vivo push client's initialization error. */
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
