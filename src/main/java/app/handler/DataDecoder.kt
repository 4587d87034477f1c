package app.handler

/** Decodes the payload of a data URL (see HomeFeedWorker.decodeImageDataUrl). */
interface DataDecoder
