/*
 * Binds a list of hosts to rows that show each host's name and a check mark, and keeps only one
 * host selected. Tapping a row clears every host's selected flag, sets the flag on the tapped host
 * and redraws all rows.
 */
package com.mm.android.mobilecommon.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.entity.Host

class ServerAdapter(private val hostList: List<Host>) :
    RecyclerView.Adapter<ServerViewHolder>() {

    /**
     * This is set on a tap and also whenever a row for an already selected host is bound, so it
     * stays null until such a row is shown or tapped.
     */
    var selectHost: Host? = null

    override fun getItemCount(): Int {
        return hostList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val host = hostList[position]
        holder.tvAlias.text = host.name
        holder.tvAlias.isSelected = host.selected
        if (host.selected) {
            selectHost = host
            holder.ivChecked.visibility = View.VISIBLE
        } else {
            holder.ivChecked.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            hostList.forEach { it.selected = false }
            host.selected = true
            selectHost = host
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ServerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_server_item, parent, false)
        return ServerViewHolder(view)
    }
}
