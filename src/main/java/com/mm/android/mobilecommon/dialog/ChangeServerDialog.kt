/*
 * Shows a dialog that lists the server hosts from the OEM module's server config; confirming saves
 * the chosen host's key and restarts the app. onViewCreated first marks the host whose key matches
 * the saved key. ServerAdapter then tracks the current choice in selectHost, which the confirm
 * button reads.
 */
package com.mm.android.mobilecommon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.AppManager
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.UIUtils

class ChangeServerDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_change_server, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sets the dialog window to the window width reported by UIUtils; the !! throws if there
        // is no dialog window.
        val window = dialog?.window!!
        val params = window.attributes
        params.width = UIUtils.getWindowWidth(activity)
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a server config, the list gets no adapter and the confirm button gets no
        // listener.
        val config = OEMMoudle.instance().serverConfig ?: return
        val key = OEMMoudle.getServerKey(requireContext())
        config.hosts.forEach {
            if (key == it.key) {
                it.selected = true
            }
        }
        val adapter = ServerAdapter(config.hosts)
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_server_list)!!
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            if (null != adapter.selectHost) {
                OEMMoudle.saveServerKey(requireContext(), adapter.selectHost!!.key)
                AppManager.getAppManager().restartApp(requireContext())
            } else {
                Toast.makeText(requireContext(), "Nothing selected", Toast.LENGTH_SHORT).show()
            }
            // The dialog closes in both branches, after the restart request or after the toast.
            dismiss()
        }
    }
}
