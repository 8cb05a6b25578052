/*
 * RecyclerView adapters for the radio stations and categories, plus helpers for grid spans and
 * scroll position. Each adapter returns a layout resource id as the view type, so
 * onCreateViewHolder inflates exactly that layout. Rows are bound by item subtype, and taps go
 * back through the callbacks the adapter was built with. spanOf gives stations and loading rows
 * one cell and every other item a full row, so with two columns a header sits alone above pairs of
 * stations.
 */
package com.dalvelin.apd.new_pattern.features.radio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvelin.apd.core.domain.model.item.radio.CategoryListItem
import com.dalvelin.apd.core.domain.model.item.radio.RadioStationListItem
import com.dalvelin.apd.new_pattern.utils.loadImage
import com.dalvelin.net.R

/** The list items of the radio screens; grid mode shows each station in a square card. */
class RadioStationsAdapter(
  private val onTap: (RadioStationListItem) -> Unit,
  private val onStar: (RadioStationListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Any assignment, even of an equal list, rebinds every row, since nothing is diffed.
   */
  var items: List<RadioStationListItem> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  /**
   * Changing this alone triggers no refresh, so rows already laid out keep their layout until
   * items is set again.
   */
  var grid = false

  override fun getItemCount() = items.size

  /**
   * Empty and header items share item_header, whose root must be a TextView because
   * onBindViewHolder casts it.
   */
  override fun getItemViewType(position: Int) = when (items[position]) {
    is RadioStationListItem.RadioStationItem -> if (grid) R.layout.item_radio_station_grid else R.layout.item_radio_station
    is RadioStationListItem.LoadingListItem -> R.layout.item_loading
    is RadioStationListItem.SpacerListItem -> R.layout.item_spacer
    else -> R.layout.item_header
  }

  /**
   * The holder caches no views, so each bind looks its views up again.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val view = holder.itemView
    when (val item = items[position]) {
      is RadioStationListItem.RadioStationItem -> {
        view.findViewById<TextView>(R.id.stationName).text = item.name
        loadImage(item.logo, view.findViewById(R.id.stationLogo))
        // The star's text and selected state both follow isFavourite.
        view.findViewById<TextView>(R.id.stationStar).apply {
          setText(if (item.isFavourite) R.string.radio_star_on else R.string.radio_star_off)
          isSelected = item.isFavourite
          // Listeners are set on every bind, replacing those left by whatever item this recycled
          // view showed before.
          setOnClickListener { onStar(item) }
        }
        view.setOnClickListener { onTap(item) }
      }
      is RadioStationListItem.EmptyListItem -> (view as TextView).setText(item.messageRes)
      is RadioStationListItem.HeaderListItem -> (view as TextView).setText(item.titleRes)
      else -> Unit
    }
  }
}

/**
 * Shows each category or header as a single TextView.
 */
class RadioCategoriesAdapter(private val onTap: (CategoryListItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var items: List<CategoryListItem> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int) =
    if (items[position] is CategoryListItem.CategoryItem) R.layout.item_radio_category else R.layout.item_header

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Both layouts must have a TextView root, or this cast fails.
    val view = holder.itemView as TextView
    when (val item = items[position]) {
      is CategoryListItem.CategoryItem -> {
        view.text = item.title
        // Only title and the tap listener are bound; isSelected and logo are not shown here.
        view.setOnClickListener { onTap(item) }
      }
      is CategoryListItem.CategoryHeaderItem -> view.setText(item.titleRes)
    }
  }
}

/** The span of each item in a grid of spanCount columns: stations take one cell, the rest a whole row. */
fun RadioStationsAdapter.spanOf(position: Int, spanCount: Int) = when (items.getOrNull(position)) {
  is RadioStationListItem.RadioStationItem, is RadioStationListItem.LoadingListItem -> 1
  else -> spanCount
}

/** Calls onScrolled with the position of the last row shown (-1 with none) on each scroll. */
internal fun RecyclerView.onScrolledTo(onScrolled: (lastVisible: Int) -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
  // The cast holds for GridLayoutManager, which extends LinearLayoutManager, but any other manager
  // makes it throw.
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
    onScrolled((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
})
