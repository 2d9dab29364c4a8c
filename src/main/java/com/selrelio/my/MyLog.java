/*
 * Three logging entry points, each printing the string unchanged to standard output.
 */
package com.selrelio.my;

public class MyLog {
	public static void Log(String s) {
		System.out.println(s);
	}

	public static void Log2(String s) {
		System.out.println(s);
	}

	public static void Log_StackTrace(String s) {
		System.out.println(s);
	}
}
