package com.example.notification

import com.example.ui.navigation.Screen

/**
 * Without a route, tapping opens the home screen.
 */
data class NotificationMessage(
    val notificationId: Int,
    val title: String,
    val body: String,
    val targetRoute: String = Screen.Home.route
)
