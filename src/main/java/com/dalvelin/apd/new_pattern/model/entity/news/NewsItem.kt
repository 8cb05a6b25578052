/*
 * A news entry read from the database. The defaults give it a constructor with no arguments.
 */
package com.dalvelin.apd.new_pattern.model.entity.news

data class NewsItem(val id: Long = 0, val title: String? = null, val message: String? = null)
