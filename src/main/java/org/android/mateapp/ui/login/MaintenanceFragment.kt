/*
 * Shows a maintenance screen built from a RepairModel in the fragment arguments, plus a banner
 * loaded by MaintenanceViewModel. initUI fills in the message and icon, hides the chat and login
 * buttons unless their flags equal the string "true", and wires them to the help URL and to login
 * navigation. The banner observer reads repairModel, which initUI sets, so a missing model means
 * no banner is shown. Banner taps are routed by the link's content to the Play Store, membership,
 * WhatsApp or a browser URL.
 */
package org.android.mateapp.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.data.models.RepairModel
import org.android.mateapp.extensions.navigate
import org.android.mateapp.extensions.openMembership

class MaintenanceFragment :
    ViewModelFragment<MaintenanceViewModel>(MaintenanceViewModel::class, R.layout.fragment_maintenance) {
    private var repairModel: RepairModel? = null
    private var bundle: Bundle?=null
    override fun initUI(view: View) {
        bundle = requireActivity().intent.extras
        // A missing argument, or one that is not a RepairModel, gives null, so the block below is
        // skipped and every view keeps its layout state.
        val model = arguments?.getSerializable("RepairModel") as? RepairModel
        repairModel = model
        model?.let {
            requireView().findViewById<TextView>(R.id.tv_server_message).text = it.message
            if (it.icon.isNotEmpty()) {
                Glide.with(requireContext()).load(it.icon).into(requireView().findViewById(R.id.imageView2))
            } else {
                requireView().findViewById<ImageView>(R.id.imageView2).visibility = View.GONE
            }
            // Flags are matched exactly against "true", so "True" or any other value hides the
            // button.
            if (it.chat != "true") requireView().findViewById<MaterialButton>(R.id.btnChat).visibility = View.GONE
            if (it.login != "true") requireView().findViewById<MaterialButton>(R.id.btnLogin).visibility = View.GONE
        }

        requireView().findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener {
            navigate(R.id.action_splashFragment_to_loginFragment)
        }

        requireView().findViewById<MaterialButton>(R.id.btnChat).setOnClickListener {
            openUrl(getHelpUrl())
        }
    }
    override fun setupObservers() {
        viewModel.bannerData.observe(viewLifecycleOwner) { banner ->
            if(repairModel?.banner == "true") {
                // Loads the image when status is "true" or a link exists, but the click listener
                // below is set either way.
                if (banner.status == "true" || banner.link.isNotEmpty())
                    if (banner.url.endsWith(".gif")) Glide.with(requireContext()).asGif().load(banner.url).into(requireView().findViewById(R.id.iv_banner))
                    else Glide.with(requireContext()).load(banner.url).into(requireView().findViewById(R.id.iv_banner))
                requireView().findViewById<ImageView>(R.id.iv_banner).setOnClickListener {
                    // Checks run in this order, so a Play Store link opens directly even if it
                    // also mentions membership, and only the later checks lowercase the link.
                    if (banner.link.contains("play.google.com")) {
                        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(banner.link))
                        startActivity(playStoreIntent)
                    }else if (banner.link.lowercase().contains("membership")) {
                        openMembership()
                    }else if (banner.link.lowercase().startsWith("https://wa.me/") || banner.link.lowercase().startsWith("https://api.whatsapp.com/")) {
                        openWhatsApp(banner.link)
                    }else{
                        openUrl(banner.link)
                    }
                }
            }
        }
    }
    private fun openWhatsApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage("com.whatsapp")
        intent.data = Uri.parse(url)
        // If no WhatsApp activity resolves, the tap does nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }
}
