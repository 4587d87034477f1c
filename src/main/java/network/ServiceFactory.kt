/*
 * Static creators that build each Retrofit service interface from a given Retrofit instance with
 * Retrofit.create, plus one that hands the Application over to NetworkModule. Each creator takes a
 * module instance as its first parameter, and the service it returns comes from the Retrofit
 * instance alone.
 */
package network

import android.app.Application
import base.BaseModule
import common.CommonModule
import core.CoreModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import app.calendar.network.CalendarApi
import app.di2.NetworkModule
import modules.BindingsModule
import modules.ProvidersModule
import retrofit2.Retrofit
import shared.SharedModule
import support.SupportModule

/** The services' @Provides bodies: each is created from its Retrofit instance. */
object ServiceFactory {
    @JvmStatic
    fun createInboxService(module: ProvidersModule, retrofit: Retrofit): InboxService = retrofit.create(InboxService::class.java)

    /**
     * Retrofit.create builds a new proxy on every call, so calling a creator twice yields two
     * distinct service objects.
     */
    @JvmStatic
    fun createNotesService(module: CommonModule, retrofit: Retrofit): NotesService = retrofit.create(NotesService::class.java)

    @JvmStatic
    fun createFilesService(module: BaseModule, retrofit: Retrofit): FilesService = retrofit.create(FilesService::class.java)

    @JvmStatic
    fun createCommentsService(module: BindingsModule, retrofit: Retrofit): CommentsService = retrofit.create(CommentsService::class.java)

    /**
     * Returns CalendarApi from another package, unlike the rest; SharedModule also feeds
     * createEventsService.
     */
    @JvmStatic
    fun createCalendarService(module: SharedModule, retrofit: Retrofit): CalendarApi = retrofit.create(CalendarApi::class.java)

    @JvmStatic
    fun createEventsService(module: SharedModule, retrofit: Retrofit): EventsService = retrofit.create(EventsService::class.java)

    @JvmStatic
    fun createGradesService(module: CommonModule, retrofit: Retrofit): GradesService = retrofit.create(GradesService::class.java)

    @JvmStatic
    fun createScheduleService(module: CoreModule, retrofit: Retrofit): ScheduleService = retrofit.create(ScheduleService::class.java)

    @JvmStatic
    fun createAttendanceService(module: SupportModule, retrofit: Retrofit): AttendanceService = retrofit.create(AttendanceService::class.java)

    /**
     * Uses no Retrofit instance; it passes the application context module to
     * NetworkModule.provideApplication.
     */
    @JvmStatic
    fun provideApplication(module: ApplicationContextModule): Application = NetworkModule.provideApplication(module)
}
