/*
 * Holds the Wear OS app's editable settings, built either from defaults or from a server
 * RpdbConfig.
 */
package de.ixvirex.rpdb.android.shared.models

import app.core.RpdbConfig

/**
 * Only configId is read-only. Defaults are: every flag false except searchForUpdates, pullInterval
 * 0, and lastSelectedProfile -1.
 */
data class WearOsConfiguration(
    val configId: Long = 0,

    var apiUrl: String? = null,
    var socketUrl: String? = null,
    var apiBasicAuthUser: String? = null,
    var apiBasicAuthPassword: String? = null,
    var debug: Boolean = false,
    var showAttributeIcons: Boolean = false,
    var searchForUpdates: Boolean = true,
    var useWebsocket: Boolean = false,
    var useWebsocketInApp: Boolean = false,
    var pullInterval: Int = 0,
    var offlineMode: Boolean = false,
    var userName: String? = null,
    var apiKey: String? = null,
    var apiKeyId: Long? = null,
    var lastSelectedProfile: Long = -1L,
    var gridViewForAttributeSelection: Boolean = false,
    var extraActionScreenStart: Boolean = false,
    var indicateInternetConnectivity: Boolean = false
) {
    companion object {
        /**
         * Copies the four connection and auth fields and turns on attribute icons and grid
         * selection. Everything else keeps its constructor default, so configId stays 0.
         */
        fun fromGlobalConfig(serverConfig: RpdbConfig): WearOsConfiguration {
            return WearOsConfiguration(
                apiUrl = serverConfig.apiUrl,
                socketUrl = serverConfig.socketUrl,
                apiBasicAuthUser = serverConfig.basicAuthUser,
                apiBasicAuthPassword = serverConfig.basicAuthPassword,
                showAttributeIcons = true,
                gridViewForAttributeSelection = true
            )
        }
    }
}
