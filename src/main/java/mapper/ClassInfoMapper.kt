package mapper

import model.TeacherItem

class ClassInfo(val name: String, val displayName: String)

class Teachers(val className: String, val teachers: List<TeacherItem>)

class MappedClassInfoText(val className: String, val displayName: String, val teachers: List<TeacherItem>)

/** Joins the class info and teachers responses; the class name falls back to the teachers'. */
class ClassInfoMapper {
    /**
     * classInfo's name wins even when it is empty. teachers' className is used only when classInfo
     * is null: (null, Teachers("5B", list)) gives "5B".
     */
    fun map(classInfo: ClassInfo?, teachers: Teachers?) = MappedClassInfoText(
        classInfo?.name ?: teachers?.className.orEmpty(),
        classInfo?.displayName.orEmpty(),
        teachers?.teachers.orEmpty(),
    )
}
