package app.documents.ui

import Dj.i_2
import documents.DocumentsApi
import documents.DocumentsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedState

@RunWith(RobolectricTestRunner::class)
class DocumentsViewModelTest {
    private val server = MockWebServer()
    private val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
        .build().create(DocumentsApi::class.java)
    private val vm = DocumentsViewModel(DocumentsRepository(i_2(1), api), Any())

    @After
    fun tearDown() = server.shutdown()

    private fun reply(json: String) = server.enqueue(MockResponse().setBody(json))
    private fun path() = server.takeRequest().path
    private fun names() = vm.folders.value.map { it.folderName }
    private fun assertLoading(error: Boolean, message: Int) = assertEquals(LoadingState(false, error, message), vm.loadingState.value)

    private suspend fun openRootAndFolder() {
        reply("""{"name":"","folders":[{"id":5,"name":"Maths"}],"documents":[]}""")
        refreshFolders(vm, forceLoad = false, showProgress = true)
        reply("""{"id":5,"name":"Maths","documents":[{"id":1,"name":"a.pdf"}]}""")
        fetchFolder(vm, 5)
    }

    @Test
    fun loadsRootOpensFolderGoesBack() = runBlocking {
        openRootAndFolder()
        assertEquals("/documents/folders", path())
        assertEquals("/documents/folders?folder_id=5", path())
        assertEquals(listOf("Home", "Maths"), names())
        assertEquals("a.pdf", vm.currentFolder.value!!.documents.single().name)
        assertEquals("5", vm.selectedFolderId.value)
        assertFalse(vm.isEmptyState.value)
        assertLoading(false, 0)

        refreshFolders(vm, forceLoad = false, showProgress = true)
        assertEquals(2, server.requestCount)

        trimFolders(vm, vm.folders.value.first())
        assertEquals(listOf("Home"), names())
        assertEquals("Home", vm.currentFolder.value!!.folderName)
        assertEquals("-1", vm.selectedFolderId.value)
    }

    @Test
    fun errorsSetLoadingStateMessages() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        refreshFolders(vm, forceLoad = true, showProgress = true)
        assertLoading(true, R.string.fetch_documents_error)
        assertTrue(vm.isEmptyState.value)

        reply("{}")
        refreshFolders(vm, forceLoad = true, showProgress = false)
        assertLoading(true, R.string.fetch_documents_error)

        openRootAndFolder()
        server.enqueue(MockResponse().setResponseCode(404))
        fetchFolder(vm, 6)
        assertLoading(true, R.string.fetch_folders_error)
        assertEquals(listOf("Home", "Maths"), names())
    }

    @Test
    fun searchesSelectedFolderOrRoot() = runBlocking {
        openRootAndFolder()
        reply("""{"documents":[{"id":2,"name":"b.pdf"}]}""")
        updateFolders(vm, "b")
        repeat(2) { path() }
        assertEquals("/documents/search?folder_id=5&query=b", path())
        assertEquals(listOf("Home", "Maths"), names())
        assertEquals("b.pdf", vm.folders.value[1].documents.single().name)
        assertEquals("-2", vm.selectedFolderId.value)

        trimFolders(vm, vm.folders.value.first())
        reply("""{"folders":[{"id":8,"name":"Art"}]}""")
        updateFolders(vm, "art")
        assertEquals("/documents/search?folder_id=-1&query=art", path())
        assertEquals(listOf("Home"), names())
        assertEquals("Art", vm.currentFolder.value!!.folders.single().name)

        reply("{}")
        updateFolders(vm, "none")
        assertLoading(false, R.string.documents_no_search_results)
        assertTrue(vm.isEmptyState.value)
        server.enqueue(MockResponse().setResponseCode(500))
        updateFolders(vm, "x")
        assertLoading(true, R.string.fetch_documents_error)
    }

    @Test
    fun reloadsOnSharedStateUpdates() = runBlocking {
        val updates = MutableStateFlow(0)
        reply("""{"name":"Root","documents":[{"id":1}]}""")
        reply("""{"name":"Root 2","documents":[{"id":1}]}""")
        val job = launch { collectFolders(object : SharedState { override val updates = updates }, vm) }
        withTimeout(10_000) { vm.folders.first { it.isNotEmpty() } }
        updates.value = 1
        withTimeout(10_000) { vm.folders.first { it.singleOrNull()?.folderName == "Root 2" } }
        job.cancel()
    }
}
