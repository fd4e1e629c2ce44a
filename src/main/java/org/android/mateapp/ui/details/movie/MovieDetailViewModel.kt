/*
 * Declares an empty view model with no state beyond BaseViewModel.
 */
package org.android.mateapp.ui.details.movie

import org.android.mateapp.common.BaseViewModel

class MovieDetailViewModel : BaseViewModel()
