/*
 * Binds each drawer entry's icon and title resources to a row, and marks the row selected from the
 * entry's flag so that a selected-state background or color can show the current screen.
 */
package com.dalvelin.apd.new_pattern.ui.menu

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvelin.apd.new_pattern.model.entity.screen.menu.MenuItemScreen
import com.dalvelin.net.R

/** The drawer menu; the selected entry is shown selected. */
class MenuAdapter : BaseQuickAdapter<MenuItemScreen, BaseViewHolder>(R.layout.item_menu) {
  override fun convert(holder: BaseViewHolder, item: MenuItemScreen) {
    holder.getView<ImageView>(R.id.menuIcon).setImageResource(item.icRes)
    holder.getView<TextView>(R.id.menuTitle).setText(item.titleRes)
    holder.itemView.isSelected = item.selected
  }
}
