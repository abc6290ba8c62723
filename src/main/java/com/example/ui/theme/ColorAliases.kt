package com.example.ui.theme

// Lower-case spellings that part of the screens import. In their own file, because a getter
// such as getRosePrimary() would clash with the upper-case one in Color.kt.
val rosePrimary = RosePrimary
val rosePrimaryDark = RosePrimaryDark
val rosePrimaryLight = RosePrimaryLight
val roseContainer = RoseContainer
val roseLight = RoseLight
val peachSecondary = PeachSecondary
val surfaceCard = SurfaceCard
val textPrimary = TextPrimary
val textSecondary = TextSecondary
val outlineBorder = OutlineBorder
val softMint = SoftMint
val softBlush = SoftBlush
val mintContainer = MintContainer
