package com.dalvelin.apd.old_pattern.core.platform

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvelin.net.R

/** A list of one line of text an item. */
class TextAdapter<T>(private val text: (T) -> String) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_text) {
  override fun convert(holder: BaseViewHolder, item: T) {
    holder.setText(R.id.itemText, text(item))
  }
}
