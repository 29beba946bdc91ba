/*
 * App-wide Hilt module that provides storage and system services from the application context. It
 * supplies two SharedPreferences bindings, the default preferences and an encrypted file marked
 * @EncryptedPref, which the activity modules combine. The Room database, executors, deep-link
 * holder and LocationManager are @Singleton, so one instance serves the whole process; the
 * preference and DAO providers are unscoped and run again for each injection.
 */
package com.welvator.androidbetfredcore.di.singleton

import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager

import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.welvator.androidbetfredcore.db.LocationDao
import com.welvator.androidbetfredcore.db.LocationDatabase
import com.welvator.androidbetfredcore.di.EncryptedPref
import com.welvator.androidbetfredcore.models.DeepLinkDataHolder
import com.welvator.androidbetfredcore.tools.AppExecutors

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object SingletonModule {
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @EncryptedPref
    @Provides
    fun provideEncryptedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // Gets or creates the AES-256-GCM master key in the Android Keystore and returns its
        // alias, which protects the file's keys and values.
        val spec = MasterKeys.AES256_GCM_SPEC
        val masterKeyAlias: String = MasterKeys.getOrCreate(spec)
        // Keys are encrypted deterministically with AES-SIV so that lookups by key still work;
        // values use AES-GCM.
        return EncryptedSharedPreferences.create(
            "com.betfredcore.LOGIN_DETAILS_FILE",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Provides
    @Singleton
    fun executors(): AppExecutors {
        return AppExecutors()
    }

    @Singleton
    @Provides
    fun db(@ApplicationContext app: Context): LocationDatabase {
        return Room
            .databaseBuilder(
                app,
                LocationDatabase::class.java,
                "location-database"
            ).build()
    }

    @Provides
    fun LocationDao(db: LocationDatabase): LocationDao {
        return db.locationDao()
    }


    @Singleton
    @Provides
    fun deepLinkDataHolder() : DeepLinkDataHolder {
        return DeepLinkDataHolder()
    }


    @Provides
    @Singleton
    fun locationManager(@ApplicationContext context: Context): LocationManager {
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

}
