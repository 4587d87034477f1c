package network

// Retrofit services built by ServiceFactory.
interface InboxService

/**
 * Declares no methods, so the service created from it exposes no calls.
 */
interface NotesService

interface FilesService

interface CommentsService

interface EventsService

interface GradesService

interface ScheduleService

interface AttendanceService
