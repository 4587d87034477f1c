/*
 * Hosts the navigation layout and collects the main view model's effects in the activity's
 * lifecycle scope. MainActivityCollector passes each effect to handleEffect, which either closes
 * the activity or navigates. The nav controller is looked up on every use, not cached.
 */
package com.branelor.app.main.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.di.graphViewModelFactory
import app.main.sections.MainActivityCollector
import app.main.sections.MainEffect
import app.main.sections.MainViewModel
import com.branelor.accessccmobile.R
import kotlinx.coroutines.launch

/** The launcher: hosts the app's screens (R.xml.main_navigation) and acts on the main view model's effects. */
open class MainActivity : AppCompatActivity() {
    /** Where the view models come from: the app's graph. */
    protected open val viewModelFactory: ViewModelProvider.Factory
        get() = graphViewModelFactory(defaultViewModelProviderFactory)

    /**
     * Created on first access, with the factory from viewModelFactory, which a subclass can
     * override.
     */
    val viewModel: MainViewModel by viewModels { viewModelFactory }

    /**
     * The cast throws if the container does not hold a NavHostFragment, so this works only after
     * setContentView.
     */
    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Collection starts after setContentView, because handleEffect needs the nav host fragment
        // to exist.
        lifecycleScope.launch { MainActivityCollector(this@MainActivity).create() }
    }

    fun handleEffect(effect: MainEffect) {
        // For Select, an empty value pops back to the graph's start destination and keeps it on
        // the stack; any other value is parsed as a deep-link URI and navigated to.
        when (effect) {
            MainEffect.Close -> finish()
            is MainEffect.Select ->
                if (effect.value.isEmpty()) navController.popBackStack(navController.graph.startDestinationId, false)
                else navController.navigate(Uri.parse(effect.value))
        }
    }
}
