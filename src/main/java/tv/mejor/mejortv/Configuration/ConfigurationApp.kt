package tv.mejor.mejortv.Configuration

import androidx.recyclerview.widget.RecyclerView

/**
 * Every value here is a compile-time constant copied into each use, so a change takes effect only
 * after rebuilding all code that reads it.
 */
class ConfigurationApp {
    // The AppMetrica key that YandexAppLimeMetrica activates the SDK with.
    fun getYandexMetricaConfiguration(): String = yandexMetricaConfiguration

    companion object {
        // Recycler
        const val RECYCLER_GRID_ORIENTATION_ON_LANDSCAPE = RecyclerView.HORIZONTAL
        /**
         * HORIZONTAL with a count of 1 makes the landscape grid a single scrolling row. This can
         * be const because RecyclerView.HORIZONTAL is itself a constant.
         */
        const val RECYCLER_GRID_COUNT_ON_LANDSCAPE = 1

        const val FREE_CHROME_CAST = false


        // CENTARIZATION PART
        const val CENTRALIZATION_RECYCLER_ALL_VERTICAL: Boolean = true
        const val CENTRALIZATION_RECYCLER_ALL_HORIZONTAL: Boolean = true


        // SETTINGS
        // Settings components
        const val SETTINGS_COMPONENT_SLEEP_BAR: Boolean = true
        const val SETTINGS_COMPONENT_SLEEP_BAR_DISABLE_AFTER_FINISH: Boolean = true
        const val SETTINGS_COMPONENT_QUALITY_VIDEO: Boolean = true
        const val SETTINGS_COMPONENT_RATIO_VIDEO: Boolean = true
        const val SETTINGS_COMPONENT_SOUND: Boolean = true
        const val SETTINGS_COMPONENT_BRIGHTNESS: Boolean = true

        // Defaults values for settings
        const val DEFAULT_VALUE_RATIO_VIDEO: Boolean =
            true //Default screen ratio: true - adaptive/fullScreen, false - ratio16-9
        /**
         * The unit is minutes, so 60 means one hour. Being an Int, it cannot hold fractions of a
         * minute.
         */
        const val DEFAULT_VALUE_SLEEP_TIMER: Int = 60 // Default minute power off sleepTimer
        const val DEFAULT_VALUE_SOUND = false
        const val DEFAULT_VALUE_BRIGHTNESS = false

        //PLAYER
        const val PREVIEW_IMAGE_VIDEOPLAYER: Boolean = true

        //REQUEST
        const val NEED_DOWNLOAD_EPG: Boolean = true

        // Configurations for monetization
        const val ADS_IS_ALLOW = false
        const val WINDOW_IS_ALLOW = false
        const val APPBAR_IS_ALLOW = false
        const val SEARCHBAR_IS_ALLOW = false
        const val NAVIGATION_VIEW_IS_ALLOW = false
        const val FAVORITE_FRAGMENT_IS_ALLOW = false
        const val CHROMECAST_IS_ALLOW = false
        const val PURCHAISE_IS_ALLOW = false

        //VIDEOVIEW PART
        const val SET_FULL_VIDEO_ALLOW: Boolean = true//Allows set fullscreen ratio
        const val SET_FULL_WINDOW_MODE: Boolean = true//Allows set fullscreen mode
        const val MINIMIZE_VIDEO_WINDOW: Boolean = false// Show min button in videoWindow
        const val EXIT_BUTTON_ENABLE: Boolean = true//Show exit for choose channels in fullscreen mode
        const val HORIZONTAL_SCROLL_CHANNELS_IN_PLAYER: Boolean = true

        // Preview images
        const val PREVIEW_IMAGE_ENABLE: Boolean = true//Show preview with description config. Enable in fullscreen mode
        const val isItemContactsNeed = false

        // Yandex metrica
        const val yandexMetricaConfiguration: String = "00000000-0000-0000-0000-000000000000"
        const val enableYandexMetricaConfiguration: Boolean = true

        // GDRP
        const val ENABLE_GDRP: Boolean = false // Enable gdrp

        // Show start dialogue
        const val isStartDialogueEnabled = false // Включить диалог такого плана
        const val startDialogTimeout = 10

        //SKU BILLING
        const val skuIdMonth = "sku_month_mejor"
        const val skuIdThreeMonth = "sku_three_month_mejor"
        const val skuIdHalfYear = "sku_half_year_mejor"

        // ADDITIONAL PART
        const val interstitialAdUnitId: String = ""
        const val bannerAdUnitId: String = ""
    }
}
