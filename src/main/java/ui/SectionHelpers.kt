package ui

/** Maps section data for the UI; built fresh wherever a view model needs one. */
class SectionUIDataMapper

/** Shared factory handed to view models and content mappers. */
class SharedFactory
