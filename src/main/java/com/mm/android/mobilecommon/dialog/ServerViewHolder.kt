/*
 * Holds the name text and check mark image of one host row; the !! throws if the row layout lacks
 * either view.
 */
package com.mm.android.mobilecommon.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.R

class ServerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvAlias: TextView = view.findViewById(R.id.tv_alias)!!
    val ivChecked: ImageView = view.findViewById(R.id.iv_checked)!!
}
