package repository

/** Dining menus of a section, over a day range, from the server. */
interface DiningRepository {
    val dataSource: DataSource

    /**
     * Each range value may be null; the implementation sends only the non-null ones.
     */
    suspend fun getSection(sectionId: Long, daysToFetch: Long?, daysBefore: Int?, daysAfter: Int?): Any

    interface DataSource {
        suspend fun fetchSectionById(id: Long): Any
    }
}
