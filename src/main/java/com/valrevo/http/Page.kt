package com.valrevo.http

/**
 * One page of a paged list from the backend: the items and how many pages there are.
 */
class Page<T>(val list: List<T>? = null, val pages: Int = 1)
