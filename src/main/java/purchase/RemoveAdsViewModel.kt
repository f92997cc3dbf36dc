/*
 * An empty view model that fills BaseActivity's view model slot for the remove-ads screen.
 */
package purchase

import androidx.lifecycle.ViewModel

class RemoveAdsViewModel : ViewModel()
