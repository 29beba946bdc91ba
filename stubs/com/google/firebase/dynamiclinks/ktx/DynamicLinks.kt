/*
 * Stand-in for the Dynamic Links Kotlin extension (com.google.firebase:firebase-dynamic-links-ktx),
 * which the registry here does not serve: Firebase.dynamicLinks, over the served
 * com.google.firebase:firebase-dynamic-links (FirebaseDynamicLinks.getInstance()).
 */
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
