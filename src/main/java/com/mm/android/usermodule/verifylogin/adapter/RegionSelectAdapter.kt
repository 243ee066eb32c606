/*
 * Lists area-code entries in a RecyclerView and draws those with a non-empty isDCloud as header
 * rows from a second layout. findRegionIndex looks up an entry and stores its index in
 * selectedPosition. onBindViewHolder then highlights each row whose full name and dialing code
 * match that entry, and on header rows it swaps the location icon. A click only reports the bound
 * position through the callback; the adapter never changes its own selection.
 */
package com.mm.android.usermodule.verifylogin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.utils.appendAreaCode
import resource.R
import org.jetbrains.anko.textColor

/**
 * Receives the adapter position that was captured when the row was bound.
 */
typealias RegionSelectCallback = (position: Int) -> Unit

class RegionSelectAdapter(
    @LayoutRes private var itemLayoutId: Int,
    @LayoutRes private var headerLayoutId: Int,
    val data:MutableList<AreaCodeBean>,
    private val itemClickCallBack:RegionSelectCallback
) : RecyclerView.Adapter<RegionSelectAdapter.ViewHolder>() {

    /**
     * -1 means nothing is selected. Any other value is used directly as an index into data, so it
     * must stay in range.
     */
    var selectedPosition = -1
    private val headerViewType = 0
    private val itemViewType = 1

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both layouts must contain tv_name and tv_area_id, or the !! throws when the holder is
         * created.
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
        val areaCodeView: TextView = itemView.findViewById(R.id.tv_area_id)!!
    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        val locationIcon = itemView.findViewById<ImageView>(R.id.iv_location)
        /**
         * Keeps the icon drawable from the inflated layout, so that binding can restore it on a
         * recycled header that last showed the selected icon.
         */
        val defaultLocationIcon = locationIcon?.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == itemViewType) {
            val itemView = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
            ViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false)
            HeaderViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectBean: AreaCodeBean? = if (selectedPosition == -1) {
            null
        } else {
            data[selectedPosition]
        }
        // The match uses content rather than index. A header entry and a list entry with the same
        // name and code are both highlighted.
        val isSelected = selectBean != null && selectBean.fullName == data[position].fullName
                && selectBean.internationalDialingCode == data[position].internationalDialingCode
        if (holder is HeaderViewHolder && isSelected) holder.locationIcon?.setImageResource(R.drawable.smb_icon_signin_location_28_s)
        else if (holder is HeaderViewHolder) holder.locationIcon?.setImageDrawable(holder.defaultLocationIcon)
        //文案颜色
        holder.nameView.textColor = if (isSelected) {
            ContextCompat.getColor(holder.itemView.context, R.color.brand_fg_1_normal)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.neutral_fg_1_normal)
        }
        holder.nameView.text = data[position].fullName
        holder.areaCodeView.textColor = if (isSelected) {
            ContextCompat.getColor(holder.itemView.context, R.color.brand_fg_1_normal)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.neutral_fg_3_normal)
        }
        holder.areaCodeView.text = appendAreaCode(data[position].internationalDialingCode)
        //点击回调
        holder.itemView.setOnClickListener {
            // The position is captured at bind time. If items move without a rebind, the callback
            // receives the old index.
            itemClickCallBack(position)
        }
    }

    /**
     * 查找国际区号索引
     */
    fun findRegionIndex(regionName: String, regionCode: String): Int {
        val selectBean: AreaCodeBean? = data.find {
            // Only entries with a non-empty isDCloud, which are header rows, can match. The match
            // uses shortName, while binding compares fullName.
            it.shortName == regionName && it.internationalDialingCode == regionCode && it.isDCloud.isNotEmpty()
        }
        selectedPosition = selectBean?.let {
            data.indexOf(it)
        } ?: -1
        return selectedPosition
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // An empty isDCloud gives an item row (type 1). Anything else gives a header row (type 0).
        return if (data[position].isDCloud.isEmpty()) {
            itemViewType
        } else {
            headerViewType
        }
    }
}
