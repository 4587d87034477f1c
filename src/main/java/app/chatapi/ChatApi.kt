package app.chatapi

/** Retrofit interface that NetworkModule creates; no request of it is made by the first commit's code. */
interface ChatApi
