/*
 * Drives DocumentsViewModel through the functions refreshFolders, fetchFolder, updateFolders,
 * trimFolders and collectFolders against the StandInBackend server. It checks the folder path, the
 * current folder's documents, the selected id and the loading state. The server's request count
 * and paths show when a call reuses loaded data and when it goes to the network. Each test starts
 * its own backend and shuts it down afterwards, and the ViewModel is built on first use inside a
 * test.
 */
package app.documents.ui

import android.net.ConnectivityManager
import app.di.singleton
import app.di.viewModelComponent
import app.waitUntil
import backend.StandInBackend
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import shared.SharedState

@RunWith(RobolectricTestRunner::class)
class DocumentsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StandInBackend.start(app)
    private val vm by lazy { viewModelComponent(singleton()).n8QProvider.get() as DocumentsViewModel }

    @After
    fun tearDown() = backend.shutdown()

    private fun requests() = backend.server.requestCount
    private fun names() = vm.folders.value.map { it.folderName }
    private fun documents() = vm.currentFolder.value!!.documents.map { it.name }
    /**
     * Compares the whole LoadingState: not syncing, the error flag, and a string resource id,
     * where 0 means no message.
     */
    private fun assertLoading(error: Boolean, message: Int) = assertEquals(LoadingState(false, error, message), vm.loadingState.value)

    /**
     * Loads the root folder list and then opens folder 5, leaving the path Home, Maths.
     */
    private suspend fun openRootAndMaths() {
        refreshFolders(vm, forceLoad = false, showProgress = true)
        fetchFolder(vm, 5)
    }

    @Test
    fun loadsRootOpensFolderGoesBack() = runBlocking {
        openRootAndMaths()
        assertEquals(listOf("Home", "Maths"), names())
        assertEquals(listOf("Fractions worksheet.pdf"), documents())
        assertEquals("5", vm.selectedFolderId.value)
        assertFalse(vm.isEmptyState.value)
        assertLoading(false, 0)

        // A second refresh that is not forced makes no request while data is present, so the count
        // stays at 2.
        refreshFolders(vm, forceLoad = false, showProgress = true)
        assertEquals(2, requests())

        // Trimming back to the root reloads it in the background, so the test waits for the third
        // request and for syncing to end; the root's selected id is -1.
        trimFolders(vm, vm.folders.value.first())
        waitUntil { requests() == 3 && !vm.loadingState.value.isSyncing }
        assertEquals(listOf("Home"), names())
        assertEquals(listOf("School calendar.pdf"), documents())
        assertEquals("-1", vm.selectedFolderId.value)
    }

    @Test
    fun goingBackToAFolderAfterASearchReloadsIt() = runBlocking {
        openRootAndMaths()
        // A search inside Maths swaps in the search results under the selected id -2 and keeps the
        // path.
        updateFolders(vm, "test")
        assertEquals(listOf("Home", "Maths"), names())
        assertEquals(listOf("Term test.pdf"), documents())
        assertEquals("-2", vm.selectedFolderId.value)

        // Going back to Maths after a search fetches the folder again, as the fourth request path
        // shows; the pause and the count check that no further request follows.
        trimFolders(vm, vm.folders.value[1])
        waitUntil { documents() == listOf("Fractions worksheet.pdf") }
        assertEquals(listOf("/documents/folders", "/documents/folders?folder_id=5", "/documents/search?folder_id=5&query=test",
            "/documents/folders?folder_id=5"), List(4) { backend.server.takeRequest().path })
        assertEquals(listOf("Home", "Maths"), names())
        assertEquals("5", vm.selectedFolderId.value)
        Thread.sleep(200)
        assertEquals(4, requests())
    }

    @Test
    fun withNoNetworkNothingIsRequestedUntilItComesBack() = runBlocking {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Without an active network, a forced refresh fails at once with the documents error, and
        // no request reaches the server.
        connectivity.setActiveNetworkInfo(null)
        refreshFolders(vm, forceLoad = true, showProgress = true)
        assertLoading(true, R.string.fetch_documents_error)
        assertTrue(vm.isEmptyState.value)
        assertEquals(0, requests())

        // Reporting a network to the registered callbacks sets isOnline, after which the same
        // refresh succeeds.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitUntil { vm.isOnline.value }
        refreshFolders(vm, forceLoad = true, showProgress = true)
        assertEquals(listOf("Home"), names())
    }

    @Test
    fun errorsSetLoadingStateMessages() = runBlocking {
        openRootAndMaths()
        // An unknown folder id sets the folders error but leaves the existing path in place.
        fetchFolder(vm, 99)
        assertLoading(true, R.string.fetch_folders_error)
        assertEquals(listOf("Home", "Maths"), names())

        // A search with no matches is not an error: it sets the no-results message and the empty
        // state.
        updateFolders(vm, "none")
        assertLoading(false, R.string.documents_no_search_results)
        assertTrue(vm.isEmptyState.value)

        // With the server stopped, a refresh ends in the same loading state as having no network.
        backend.shutdown()
        refreshFolders(vm, forceLoad = true, showProgress = false)
        assertLoading(true, R.string.fetch_documents_error)
        assertTrue(vm.isEmptyState.value)
    }

    @Test
    fun reloadsOnSharedStateUpdates() = runBlocking {
        val updates = MutableStateFlow(0)
        // collectFolders loads when collection starts and loads again when the shared updates
        // value changes, which shows here as a second request.
        val job = launch { collectFolders(object : SharedState { override val updates = updates }, vm) }
        withTimeout(10_000) { vm.folders.first { it.isNotEmpty() } }
        updates.value = 1
        withTimeout(10_000) { while (requests() < 2) delay(10) }
        job.cancel()
    }
}
