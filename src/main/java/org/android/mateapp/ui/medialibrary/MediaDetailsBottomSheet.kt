/*
 * Shows one media item in a bottom sheet with its cover, title, year, description and a native ad,
 * and actions to open it, play it, preview its trailer or download it. The item comes in through
 * the fragment arguments set by newInstance. It is read in onViewCreated and passed to the view
 * model before any listener is wired. The view model sends back download status and a membership
 * signal, which update the download button or open the membership screen.
 */
package org.android.mateapp.ui.medialibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import com.appodeal.ads.Appodeal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.android.R
import org.android.databinding.BottomSheetMediaDetailsBinding
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.extensions.openMediaView
import org.android.mateapp.extensions.openMembership
import org.android.mateapp.extensions.openYoutubeUrl
import org.android.mateapp.media.image.ImageLoader
import org.android.mateapp.utils.Constants
import org.android.mateapp.widget.DownloadStatusView
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class MediaDetailsBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: MediaDetailsViewModel by viewModel()
    private val imageLoader: ImageLoader by inject()

    private var _binding: BottomSheetMediaDetailsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated, so every click handler and observer below can rely on it.
     */
    private lateinit var mediaWrapper: MediaWrapper

    companion object {
        fun newInstance(mediaWrapper: MediaWrapper): MediaDetailsBottomSheet {
            return MediaDetailsBottomSheet().apply {
                arguments = bundleOf(Constants.BundleKeys.MEDIA_WRAPPER to mediaWrapper)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMediaDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! makes the sheet fail here if it was built without newInstance or the argument is
        // missing.
        mediaWrapper = requireArguments().getParcelable<MediaWrapper>(Constants.BundleKeys.MEDIA_WRAPPER)!!
        viewModel.setup(mediaWrapper)

        // Asks for at most one native ad; when none is available, firstOrNull hands null to
        // setNativeAd.
        _binding?.nativeAdViewNewsFeed?.setNativeAd(Appodeal.getNativeAds(1).firstOrNull())

        setupUI()
        updateUI()
    }

    private fun setupUI() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnDetails.setOnClickListener {
            openMediaView(mediaWrapper)
            dismiss()
        }

        binding.cover.image.setOnClickListener {
            openMediaView(mediaWrapper)
            dismiss()
        }

        binding.tvTitle.setOnClickListener {
            openMediaView(mediaWrapper)
            dismiss()
        }

        binding.tvDescription.setOnClickListener {
            openMediaView(mediaWrapper)
            dismiss()
        }

        binding.btnDownload.setThrottleClickListener {
            // When the item is already downloaded, tapping opens a popup whose single entry says
            // cancel if the download is still running, and remove otherwise; no new download
            // starts.
            if (viewModel.isDownloaded(mediaWrapper)) {
                val title = if (viewModel.isDownloading(mediaWrapper)) {
                    "Cancel download"
                } else {
                    "Remove download"
                }

                setupDownloadPopupDialog(it, title)
            } else {
                viewModel.downloadMedia(mediaWrapper)
            }
        }

        binding.btnPreview.setThrottleClickListener {
            // Without a YouTube trailer the tap does nothing.
            if (mediaWrapper.media.hasYoutubeTrailer) {
                context?.openYoutubeUrl(mediaWrapper.media.trailer)
            }
        }

        binding.btnPlay.setThrottleClickListener {
            dismiss()
            openMediaView(mediaWrapper)
        }

        // Each emitted status is applied to the download button, found again by id; the update is
        // skipped when the fragment has no activity.
        viewModel.downloadStatus.observe(viewLifecycleOwner) { status ->
            activity?.runOnUiThread {
                binding.root.findViewById<DownloadStatusView>(R.id.btnDownload).setDownloadStatus(
                    status
                )
            }
        }

        viewModel.openMembership.observe(viewLifecycleOwner) {
            // Only true opens membership; false emissions are ignored.
            if (it) {
                openMembership()
                dismiss()
            }
        }
    }

    private fun setupDownloadPopupDialog(view: View, title: String) {
        val popup = PopupMenu(requireContext(), view)
        popup.menu.add(title)
        // Any item in the menu removes the download, since the popup holds only the one entry.
        popup.setOnMenuItemClickListener {
            viewModel.removeDownload(mediaWrapper)
            false
        }
        popup.show()
    }

    private fun updateUI() {
        imageLoader.loadThumbnail(mediaWrapper.media.cover, binding.cover.image)

        binding.tvTitle.text = mediaWrapper.media.title
        binding.tvYear.text = mediaWrapper.media.released
        // Duration is hidden for every item, series or not.
        binding.tvDuration.visibility = View.GONE
        binding.tvDescription.text = mediaWrapper.media.description

        // Hide for series
        if (mediaWrapper.media.isSeries) {
            binding.btnDetails.setText(R.string.episodes_and_more)
            // Series also cannot be downloaded from here, so the button is both disabled and
            // removed from layout.
            binding.btnDownload.isEnabled = false
            binding.btnDownload.visibility = View.GONE
        }
    }
}
