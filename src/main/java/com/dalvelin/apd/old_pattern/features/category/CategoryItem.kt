package com.dalvelin.apd.old_pattern.features.category

import java.io.Serializable

/** A channel category as the database holds it. */
data class CategoryItem(val id: Long = 0, val title: String = "") : Serializable
