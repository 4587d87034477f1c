/*
 * Loads class info and the teacher list, then writes the mapped class name, teacher items, error
 * flag and loading flag into the view model's LiveData. The pair of outcomes picks one branch. If
 * both fail, it sets only the error and loading flags. If one succeeds, it maps with null for the
 * missing side.
 */
package app.classinfo

import result.Failure
import result.Success
import util.Extensions

class ClassInfoStateUpdater(
    @JvmField val viewModel: ClassInfoViewModel
) {
    suspend fun update() {
        // The two requests run one after the other, since each call suspends before the next
        // starts.
        val value = viewModel.classInfo.getClassInfo()
        val value2 = viewModel.teachersList.getTeachers()
        // Both requests failed
        if (Extensions.isFailure(value2) && Extensions.isFailure(value)) {
            viewModel._hasError.value = true
            viewModel._isLoading.value = false
            return
        }
        if (Extensions.isFailure(value) && value2 is Success) {
            val mapper = viewModel.mapper
            val mappedClassInfoText = mapper.map(null, value2.data)
            viewModel._classNameText.value = mappedClassInfoText.className
            viewModel._screenState.value = mappedClassInfoText.teachers
            viewModel._hasError.value = false
            viewModel._isLoading.value = false
            return
        }
        if (value is Success && value2 is Failure) {
            val mapper2 = viewModel.mapper
            val mappedClassInfoText2 = mapper2.map(value.data, null)
            viewModel._classNameText.value = mappedClassInfoText2.className
            viewModel._screenState.value = mappedClassInfoText2.teachers
            viewModel._hasError.value = false
            viewModel._isLoading.value = false
            return
        }
        // Reached when neither result took an earlier branch; the casts rely on both then being
        // Success.
        val mapper3 = viewModel.mapper
        val postContentClassInfoDomainModel = (value as Success).data
        val mappedClassInfoText3 = mapper3.map(postContentClassInfoDomainModel, (value2 as Success).data)
        // Only this branch prefers the display name; an empty display name falls back to the class
        // name.
        viewModel._classNameText.value = if (mappedClassInfoText3.displayName.length > 0) mappedClassInfoText3.displayName else mappedClassInfoText3.className
        viewModel._screenState.value = mappedClassInfoText3.teachers
        viewModel._hasError.value = false
        viewModel._isLoading.value = false
    }
}
