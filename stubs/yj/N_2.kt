// Stands in for an OkHttp-package type the application holds (field J); which one is not known.
package yj

class N_2
