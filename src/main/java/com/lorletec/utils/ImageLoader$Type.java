package com.lorletec.utils;

/**
 * Ordering choice for taking items: oldest first, or newest first.
 */
public enum ImageLoader$Type {
		/** 先进先出 */
		FIFO,
		/** 后进先出 (Last In First Out) */
		LIFO
	}
