package org.android.mateapp.ui

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import org.android.R
import org.android.databinding.ActivityMainBinding
import org.android.mateapp.common.ViewModelActivity

class MainActivity : ViewModelActivity<MainActivityViewModel>(MainActivityViewModel::class) {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.bind(findViewById(R.id.container))

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The layout sets no graph, so the launch extras (isDummyData, isDownload, MOVIE_ID)
        // become the home screen's arguments; missing ones take the graph's defaults.
        navController.setGraph(R.navigation.main_nav_graph, intent.extras)
        binding.navView.setupWithNavController(navController)

        // Started offline with a session: open the downloads tab, once per launch.
        if (savedInstanceState == null && intent.getBooleanExtra("isDownload", false)) {
            binding.navView.selectedItemId = R.id.navigation_downloads
        }
    }

    /**
     * Called by the profile screen when the server reports a newer version.
     */
    fun showUpdateDialog() {
        AlertDialog.Builder(this)
            .setTitle("Update available")
            .setMessage("A new version of the app is available. Download it now?")
            .setPositiveButton("Ok") { dialog, _ ->
                viewModel.downloadUpdate()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
