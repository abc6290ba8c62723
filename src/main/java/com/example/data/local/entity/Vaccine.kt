/*
 * Plain value describing one vaccine, not a Room table; route and side effects default to shared
 * text.
 */
package com.example.data.local.entity

data class Vaccine(
    val name: String,
    val age: String,
    val description: String,
    val route: String = "تزریق عضلانی / خوراکی",
    val sideEffects: String = "تب خفیف، درد و قرمزی محل تزریق (استفاده از کمپرس سرد و قطره استامینوفن در صورت تب)"
)
