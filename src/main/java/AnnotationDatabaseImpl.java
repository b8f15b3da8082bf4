/**
 * RoboGuice loads the default package's database by this name; the project's field list is
 * AppAnnotationDatabase.
 */
public class AnnotationDatabaseImpl extends AppAnnotationDatabase {
}
