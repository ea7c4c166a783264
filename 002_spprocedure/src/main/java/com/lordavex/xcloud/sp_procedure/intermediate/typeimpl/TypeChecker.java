/*
 * Answers type-compatibility questions about TypeSpec values for assignment, parameters, INTO
 * targets, casts and each operator, using stateless static checks. Everything rests on single-type
 * predicates such as isInteger and isVarChar. These compare a TypeSpec with a shared Predefined
 * type, or read its TypeForm for records and cursors, and return false for a Java null. Each
 * operator check is a decision table: an if block fixes the left type and returns true for the
 * right types it lists, and any pair no block lists falls through to false. Record and cursor
 * checks walk two field tables pair by pair, and getCaseWhenExpressionType counts THEN branch
 * types to pick a result type; no state is shared, so the methods can be called in any order.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.typeimpl;

import com.lordavex.xcloud.sp_procedure.intermediate.SymTab;
import com.lordavex.xcloud.sp_procedure.intermediate.SymTabEntry;
import com.lordavex.xcloud.sp_procedure.intermediate.TypeForm;
import com.lordavex.xcloud.sp_procedure.intermediate.TypeSpec;
import com.lordavex.xcloud.sp_procedure.intermediate.symtabimpl.Predefined;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.Expression;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.constantExpression.ConstantExpression;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.variableExpression.VariableExpression;

import java.util.List;

/**
 * 类型匹配检查器
 */
public class TypeChecker {

    /**
     * True only when the type equals the Predefined int type; a Java null argument yields false
     * rather than throwing, as in every single-type predicate here.
     */
    public static boolean isInteger(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.intType));
    }

    /**
     * Both sides must pass isInteger, so a null on either side, Java null or the null type, gives
     * false.
     */
    public static boolean areBothInteger(TypeSpec type1, TypeSpec type2) {
        return isInteger(type1) && isInteger(type2);
    }

    /**
     * Both sides must be the Predefined null type; a Java null argument does not count as the null
     * type.
     */
    public static boolean areBothNull(TypeSpec type1, TypeSpec type2) {
        return isNull(type1) && isNull(type2);
    }

    /**
     * The real type here is the Predefined double type.
     */
    public static boolean isReal(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.doubleType));
    }

    /**
     * Covers the same three numeric types as isNumber: int, long and double.
     */
    public static boolean isIntegerOrRealOrLong(TypeSpec type) {
        return isInteger(type) || isReal(type) || isLong(type);
    }

    /**
     * True only when one side is double and the other is double, int or long. A double paired with
     * the null type, a string or any other type gives false, and so does a numeric pair with no
     * double in it. Example: (int, double) is true, (double, null) is false, (int, long) is false.
     */
    public static boolean isAtLeastOneReal(TypeSpec type1, TypeSpec type2) {
        return (isReal(type1) && isReal(type2))
                || (isReal(type1) && isInteger(type2))
                || (isInteger(type1) && isReal(type2))
                || (isLong(type1) && isReal(type2))
                || (isReal(type1) && isLong(type2));
    }

    public static boolean isBoolean(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.booleanType));
    }

    /**
     * Matches the Predefined null type, which most operator tables below accept on either side of
     * an operator.
     */
    public static boolean isNull(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.nullType));
    }

    /**
     * Goes by the type's form rather than by identity with one Predefined type, so every record
     * type with the RECORD form passes.
     */
    public static boolean isRecord(TypeSpec type) {
        if (type == null) {
            return false;
        }
        TypeForm typeForm = type.getForm();
        return typeForm.equals(TypeFormImpl.RECORD);
    }

    /**
     * Like isRecord, this tests the form, so any type whose form is CURSOR passes.
     */
    public static boolean isCursor(TypeSpec type) {
        if (type == null) {
            return false;
        }
        TypeForm typeForm = type.getForm();
        return typeForm.equals(TypeFormImpl.CURSOR);
    }

    public static boolean isLong(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.longType));
    }

    public static boolean isDate(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.dateType));
    }

    /**
     * Unlike most predicates here, this compares by reference (==) rather than calling equals, so
     * only the Predefined instance itself passes.
     */
    public static boolean isIntervalDS(TypeSpec type) {
        return (type != null) && (type == Predefined.intervalDSType);
    }

    /**
     * Also a reference comparison, so only the Predefined year-month interval instance passes.
     */
    public static boolean isIntervalYM(TypeSpec type) {
        return (type != null) && (type == Predefined.intervalYMType);
    }

    public static boolean areBothBoolean(TypeSpec type1, TypeSpec type2) {
        return isBoolean(type1) && isBoolean(type2);
    }

    public static boolean areBothLong(TypeSpec type1, TypeSpec type2) {
        return isLong(type1) && isLong(type2);
    }

    /**
     * Same set as isIntegerOrRealOrLong; either can be used where int, long and double are all
     * wanted.
     */
    public static boolean isNumber(TypeSpec type) {
        return isInteger(type) || isLong(type) || isReal(type);
    }

    public static boolean isChar(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.charType));
    }

    public static boolean isVarChar(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.varcharType));
    }

    public static boolean isTimestamp(TypeSpec type) {
        return (type != null) && (type.equals(Predefined.timestampType));
    }

    /**
     * True for char or varchar; the null type is not a string here.
     */
    public static boolean isString(TypeSpec type) {
        return isVarChar(type) || isChar(type);
    }

    /**
     * Decides whether a value of valueType may be stored into targetType by trying rules in a
     * fixed order, where the first matching branch decides. Identical types always pass, numbers
     * widen int to long to double, several scalar targets and records accept the null type,
     * records and cursors need matching field types, and the final branch covers the string types.
     * A Java null on either side gives false.
     */
    public static boolean areAssignmentCompatible(TypeSpec targetType, TypeSpec valueType) {
        // All base types must be defined.
        if (targetType != null && valueType != null) {
            // Starts false, and each branch of the chain below sets it; only one branch runs for a
            // given pair.
            boolean compatible = false;

            // Identical types.
            if (targetType.equals(valueType)) {
                compatible = true;
            }

            //double类型可以赋值为int,long类型或null
            else if (isReal(targetType) && (isInteger(valueType) || isLong(valueType) || isNull(valueType))) {
                // Widening only goes upward: with target long and value double, no branch matches
                // until the final string test, which fails, so narrowing is never accepted.
                compatible = true;
            }
            //long类型可以赋值为int类型或null
            else if (isLong(targetType) && (isInteger(valueType) || isNull(valueType))) {
                // Example: target long with value int passes here, while target int with value
                // long matches no branch and ends false in the final string test.
                compatible = true;
            }
            //int类型可以赋值为null
            else if (isInteger(targetType) && (isNull(valueType))) {
                // An int target takes only int, through the equality test, or the null type.
                compatible = true;
            }

            else if (isDate(targetType) && isNull(valueType)) {
                // A date target takes only a date, through the equality test, or the null type; a
                // timestamp value ends at the final string test and fails.
                compatible = true;
            }

            else if (isTimestamp(targetType) && isNull(valueType)) {
                // Timestamp targets accept null but not a date value; dates and timestamps never
                // convert in assignment.
                compatible = true;
            }
            //intervalds类型可以赋值为intervalds类型或null
            else if (isIntervalDS(targetType) && (isIntervalDS(valueType) || isNull(valueType))) {
                // Day-second and year-month intervals never mix: a year-month value into a
                // day-second target ends at the final string test and fails.
                compatible = true;
            } else if (isIntervalYM(targetType) && (isIntervalYM(valueType) || isNull(valueType))) {
                compatible = true;
            }

            //record类型可以赋值为null
            else if (isRecord(targetType) && isNull(valueType)) {
                // Any record target accepts the null type, whatever its fields.
                compatible = true;
            } else if (isRecord(targetType) && isRecord(valueType)) {
                // Each record type keeps its fields in a SymTab stored under the RECORD_SYMTAB
                // attribute; both tables are read directly with a cast.
                SymTab symTab_left = (SymTab) targetType.getAttribute(TypeKeyImpl.RECORD_SYMTAB);
                SymTab symTab_right = (SymTab) valueType.getAttribute(TypeKeyImpl.RECORD_SYMTAB);
                // Fields are paired by their position in each table's sortedEntries list, and only
                // their types are compared, never their names.
                List<SymTabEntry> symTabEntrys_left = symTab_left.sortedEntries();
                List<SymTabEntry> symTabEntrys_right = symTab_right.sortedEntries();

                // Records with different field counts fail at once, before any type is looked at.
                if (symTabEntrys_left.size() == symTabEntrys_right.size()) {
                    boolean fieldTypesMatch = true;
                    for (int i = 0; i < symTabEntrys_left.size(); i++) {
                        SymTabEntry left = symTabEntrys_left.get(i);
                        SymTabEntry right = symTabEntrys_right.get(i);
                        TypeSpec type1 = left.getTypeSpec();
                        TypeSpec type2 = right.getTypeSpec();
                        // Field types must be equal by equals, with no widening: a record with an
                        // int field does not accept one with a long field in the same position.
                        if (!type1.equals(type2)) {
                            fieldTypesMatch = false;
                            break;
                        }
                    }
                    // Reached with fieldTypesMatch still true only when every one of the paired
                    // fields had equal types.
                    if (fieldTypesMatch) {
                        compatible = true;
                    } else {
                        compatible = false;
                    }
                } else {
                    compatible = false;
                }

            } else if (isCursor(targetType) && isRecord(valueType)) {
                // A cursor target is read under the same RECORD_SYMTAB key as a record, so its row
                // fields must be stored there; the value must be a record with the same field
                // count and field types in the same order.
                SymTab symTab_left = (SymTab) targetType.getAttribute(TypeKeyImpl.RECORD_SYMTAB);
                SymTab symTab_right = (SymTab) valueType.getAttribute(TypeKeyImpl.RECORD_SYMTAB);
                List<SymTabEntry> symTabEntrys_left = symTab_left.sortedEntries();
                List<SymTabEntry> symTabEntrys_right = symTab_right.sortedEntries();

                if (symTabEntrys_left.size() == symTabEntrys_right.size()) {
                    boolean fieldTypesMatch = true;
                    for (int i = 0; i < symTabEntrys_left.size(); i++) {
                        SymTabEntry left = symTabEntrys_left.get(i);
                        SymTabEntry right = symTabEntrys_right.get(i);
                        TypeSpec type1 = left.getTypeSpec();
                        TypeSpec type2 = right.getTypeSpec();
                        if (!type1.equals(type2)) {
                            fieldTypesMatch = false;
                            break;
                        }
                    }
                    if (fieldTypesMatch) {
                        compatible = true;
                    } else {
                        compatible = false;
                    }
                } else {
                    compatible = false;
                }
            }
            // VARCHAR to/from CHAR .
            else {
                // Every pair not handled above ends here, and it passes only for a char or varchar
                // target with a char, varchar or null value. A boolean target with a null value,
                // or a cursor target with a null value, therefore ends false.
                compatible = (isChar(targetType) || isVarChar(targetType))
                        && (isChar(valueType) || isVarChar(valueType) || isNull(valueType));
            }
            return compatible;
        } else {
            return false;
        }
    }

    /**
     * Checks whether a value described by a type-name string can go into a variable of intoType.
     * The name is trimmed and upper-cased first, so " varchar " matches VARCHAR. A Java null
     * argument, an empty name or any pairing not listed gives false.
     */
    public static boolean checkIntoCompatible(String dataType, TypeSpec intoType) {
        // All base types must be defined.
        if (dataType != null && intoType != null) {
            // The empty test runs before trim, so a name of only spaces passes it, trims to an
            // empty string and then matches nothing, ending false.
            if (dataType.equals("")) {
                return false;
            }
            // Reassigning the parameter keeps the normalised name for all comparisons below.
            dataType = dataType.trim().toUpperCase();

            // The three numeric targets accept the same three names, INTEGER, LONG and DOUBLE. A
            // DOUBLE source into an int target therefore passes here, though
            // areAssignmentCompatible rejects double into int.
            if (isInteger(intoType)) {   //如果是int
                if ("INTEGER".equals(dataType)) {
                    return true;
                }
                if ("LONG".equals(dataType)) {
                    return true;
                }
                if ("DOUBLE".equals(dataType)) {
                    return true;
                }
            }

            if (isLong(intoType)) {
                if ("INTEGER".equals(dataType)) {
                    return true;
                }
                if ("LONG".equals(dataType)) {
                    return true;
                }
                if ("DOUBLE".equals(dataType)) {
                    return true;
                }
            }

            if (isReal(intoType)) {
                if ("INTEGER".equals(dataType))
                    return true;
                if ("LONG".equals(dataType))
                    return true;
                if ("DOUBLE".equals(dataType))
                    return true;
            }

            // Both string targets accept CHAR, VARCHAR and the name OTHER.
            if (isChar(intoType) || isVarChar(intoType)) {
                if ("CHAR".equals(dataType))
                    return true;
                if ("VARCHAR".equals(dataType))
                    return true;
                if ("OTHER".equals(dataType))
                    return true;
            }

            // DATE and TIMESTAMP names are interchangeable for both date and timestamp targets.
            if (isDate(intoType) || isTimestamp(intoType)) {
                if ("DATE".equals(dataType))
                    return true;
                if ("TIMESTAMP".equals(dataType))
                    return true;
            }


            // Each interval target accepts only its own name, INTERVALYM or INTERVALDS.
            if (isIntervalYM(intoType)) {
                if ("INTERVALYM".equals(dataType))
                    return true;
            }

            if (isIntervalDS(intoType)) {
                if ("INTERVALDS".equals(dataType))
                    return true;
            }
        }
        // Boolean, record, cursor and null-type targets have no block above and always reach this
        // false.
        return false;
    }


    /**
     * 判断两个类型是否相同
     *
     * @param targetType（也可以看为是左值类型）
     */
    public static boolean areSameType(TypeSpec targetType, TypeSpec valueType) {
        //int
        if (isInteger(targetType) && isInteger(valueType)) {
            // True only when both sides are the same one of eleven scalar types, each tested by
            // its own predicate. No widening or null matching applies: (long, int) is false and
            // (int, null) is false, while (null, null) is true. Records, cursors and a Java null
            // argument always give false.
            return true;
        }
        //long
        if (isLong(targetType) && isLong(valueType)) {
            return true;
        }
        //double
        if (isReal(targetType) && isReal(valueType)) {
            return true;
        }
        //boolean
        if (isBoolean(targetType) && isBoolean(valueType)) {
            return true;
        }
        //date
        if (isDate(targetType) && isDate(valueType)) {
            return true;
        }
        //char
        if (isChar(targetType) && isChar(valueType)) {
            return true;
        }
        //varchar
        if (isVarChar(targetType) && isVarChar(valueType)) {
            return true;
        }

        if (isTimestamp(targetType) && isTimestamp(valueType)) {
            return true;
        }

        if (isIntervalYM(targetType) && isIntervalYM(valueType)) {
            return true;
        }

        if (isIntervalDS(targetType) && isIntervalDS(valueType)) {
            return true;
        }

        if (isNull(targetType) && isNull(valueType)) {
            return true;
        }

        return false;
    }

    /**
     * Stricter than assignment: the two types must be equal, and char with varchar is the only
     * pair of different types that passes. Numeric widening is refused, and the null type matches
     * only itself through equals.
     */
    public static boolean areInOutParameterCom(TypeSpec targetType, TypeSpec valueType) {
        // All base types must be defined.
        if (targetType != null && valueType != null) {
            if (targetType.equals(valueType)) {
                return true;
            }
            // Example: (varchar, char) is true, while (long, int) is false here though assignment
            // would allow it.
            return (isChar(targetType) || isVarChar(targetType))
                    && (isChar(valueType) || isVarChar(valueType));
        }
        return false;
    }

    /**
     * Assignment direction is reversed: the first argument is checked as the value assigned into
     * the second. Example: (int, long) passes because a long target accepts int, while (long, int)
     * fails.
     */
    public static boolean areOutParameterCom(TypeSpec targetType, TypeSpec valueType) {
        // All base types must be defined.
        if (targetType != null && valueType != null) {
            return areAssignmentCompatible(valueType, targetType);
        }
        return false;
    }

    public static boolean areStringAssignmentCompatible(
            Expression targetExpression,
            Expression valueExpression) {
        // 不检查字符串长度
        return true;
    }


    /**
     * 判断类型1和类型2是否能进行比较操作
     */
    public static boolean areComparisonCompatible(TypeSpec type1, TypeSpec type2) {
        // All base types must be defined.
        if (type1 != null && type2 != null) {
            // Allows a comparison when both types are equal and of SCALAR or ENUMERATION form,
            // when isAtLeastOneReal holds, or when both are char or varchar. Example: (int, long)
            // fails, since they differ, neither is double and neither is a string; two equal
            // record types fail because of their form.
            TypeForm form = type1.getForm();
            boolean compatible = false;
            // Identical scalar types or at least one real.   判断相同类型 或者有一个double
            if (type1.equals(type2)
                    && ((form == TypeFormImpl.SCALAR) || (form == TypeFormImpl.ENUMERATION))) {
                compatible = true;
            } else if (isAtLeastOneReal(type1, type2)) {
                compatible = true;
            }
            // VARCHAR to/from CHAR .
            else {
                // Only string pairs are left for this branch; the null type on either side makes
                // it false.
                compatible = (isChar(type1) || isVarChar(type1)) && (isChar(type2) || isVarChar(type2));
            }
            return compatible;
        } else {
            return false;
        }
    }


    /**
     * 判断java类型和PL类型是否相容
     *
     * @param type     PL类型
     * @param javaType Java类型
     * @return 是否相容
     */
    public static boolean isPL_TypeCompatibleJType(TypeSpec type, String javaType) {

        return false;
    }

    /**
     * 判断java类型和PL类型是否类型可以进行强制类型转换
     *
     * @param type     PL类型
     * @param javaType Java类型
     * @return 是否相容
     */
    public static boolean isPL_TypeCastJType(TypeSpec type, String javaType) {
        return false;
    }

    public static void main(String[] args) {
        System.out.println(Integer.class.getName());
    }

    /**
     * 判断加法类型兼容性
     */
    public static boolean addComplianceType(TypeSpec leftType, TypeSpec rightType) {
        // Decision table for +. Numbers and the null type pair with each other and with a date in
        // either order: (int, date) and (date, int) pass, but (date, date) fails. A timestamp
        // pairs only with the null type or an interval, and strings and booleans never appear, so
        // (varchar, varchar) is false; concatenation has its own table.
        if (isInteger(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        // A double left side accepts the same right types as an int left side: any number, a date
        // or the null type.
        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }

        }

        // A long left side mirrors the int and double blocks exactly.
        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        // A null left side accepts every numeric, date, timestamp and interval right type, but not
        // a string or boolean.
        if (isNull(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
            if (isTimestamp(rightType)) {
                return true;
            }
            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // A date takes a number, the null type or either interval kind, but not another date or a
        // timestamp.
        if (isDate(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // A timestamp takes only the null type or an interval; (timestamp, int) falls through to
        // false.
        if (isTimestamp(leftType)) {

            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // A day-second interval adds to its own kind, the null type, a date or a timestamp, but
        // not to a year-month interval.
        if (isIntervalDS(leftType)) {
            if (isIntervalDS(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }

            if (isTimestamp(rightType)) {
                return true;
            }
        }

        // A year-month interval follows the same pattern with its own kind.
        if (isIntervalYM(leftType)) {
            if (isIntervalYM(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
            if (isDate(rightType)) {
                return true;
            }
            if (isTimestamp(rightType)) {
                return true;
            }
        }

        // Any left type without a block, such as char, boolean or a record, ends here, as do
        // unlisted right types.
        return false;
    }

    /**
     * 判断减法类型兼容性
     */
    public static boolean subComplianceType(TypeSpec leftType, TypeSpec rightType) {
        // Same layout as addComplianceType, but numbers no longer take a date on their right:
        // (date, int) passes while (int, date) fails. Date minus date, date minus timestamp and
        // timestamp minus date all pass.
        if (isInteger(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        // A null left side accepts numeric, null, interval and timestamp right types.
        if (isNull(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
            if (isTimestamp(rightType)) {
                return true;
            }
        }

        // A date on the left is the widest row here: numbers, a date, the null type, a timestamp
        // and both interval kinds.
        if (isDate(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isTimestamp(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // A timestamp takes another timestamp, a date, the null type or an interval on its right.
        if (isTimestamp(leftType)) {
            if (isTimestamp(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // Intervals take only their own kind or the null type on the right; (intervalDS, date) is
        // false here though it passes for addition.
        if (isIntervalDS(leftType)) {
            if (isIntervalDS(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isIntervalYM(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 判断||操作两边类型兼容性
     */
    public static boolean concatComplianceType(TypeSpec leftType, TypeSpec rightType) {
        // Accepts only char, varchar and the null type, in any of their nine pairings; a number or
        // date joined with a string is false.
        if (isChar(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isVarChar(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isNull(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断乘法类型兼容性
     */
    public static boolean MulComplianceType(TypeSpec leftType, TypeSpec rightType) {
        // Numbers and the null type multiply with each other and with either interval kind. An
        // interval on the left takes only a number or the null type, so an interval times an
        // interval fails, and dates never appear.
        if (isInteger(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        if (isNull(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // Example: (intervalDS, int) passes here, and (int, intervalDS) passes in the int block
        // above.
        if (isIntervalDS(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断除法类型兼容性
     */
    public static boolean DivComplianceType(TypeSpec leftType, TypeSpec rightType) {
        // Unlike multiplication, a number on the left may not take an interval on the right:
        // (intervalDS, int) passes but (int, intervalDS) fails. A null left side still accepts
        // both interval kinds.
        if (isInteger(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isNull(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }

            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        // An interval may only be divided by a number or the null type, never by another interval.
        if (isIntervalDS(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断模运算类型兼容性
     */
    public static boolean ModComplianceType(TypeSpec leftType, TypeSpec rightType) {
        // Only int, double, long and the null type, in any of their sixteen pairings; intervals,
        // dates and strings give false.
        if (isInteger(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isNull(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断>表达式类型是否可以兼容
     */
    public static boolean checkGreaterExpressionType(TypeSpec leftType, TypeSpec rightType) {

        // The four ordering operators, and = and <> further down, all delegate to
        // checkRelationExpressionType, so a change to that table changes every one of them at
        // once.
        return checkRelationExpressionType(leftType, rightType);
    }

    /**
     * 判断>=表达式类型是否可以兼容
     */
    public static boolean checkGreaterEqualExpressionType(TypeSpec leftType, TypeSpec rightType) {
        return checkRelationExpressionType(leftType, rightType);
    }

    /**
     * 判断<表达式类型是否可以兼容
     */
    public static boolean checkLessExpressionType(TypeSpec leftType, TypeSpec rightType) {
        return checkRelationExpressionType(leftType, rightType);
    }

    /**
     * 判断<=表达式类型是否可以兼容
     */
    public static boolean checkLessEqualExpressionType(TypeSpec leftType, TypeSpec rightType) {
        return checkRelationExpressionType(leftType, rightType);
    }


    /**
     * Accepts pairs within one family only: any two numbers, char or varchar with each other, and
     * date, timestamp, boolean and each interval kind only with itself. The null type pairs with
     * any of these on either side. Example: (char, varchar) passes, while (date, timestamp) and
     * (int, varchar) fail.
     */
    public static boolean checkRelationExpressionType(TypeSpec leftType, TypeSpec rightType) {

        if (isInteger(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        // Char and varchar compare with each other, so (char, varchar) and (varchar, char) both
        // pass.
        if (isChar(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }


        if (isVarChar(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isDate(leftType)) {
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        // The null left side accepts every scalar type named in this table, boolean and both
        // interval kinds included.
        if (isNull(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }

            if (isChar(rightType)) {
                return true;
            }

            if (isVarChar(rightType)) {
                return true;
            }

            if (isBoolean(rightType)) {
                return true;
            }

            if (isTimestamp(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }

        }

        // Booleans are orderable here: (boolean, boolean) passes, which also applies to = and <>.
        if (isBoolean(leftType)) {
            if (isBoolean(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }

        }

        if (isIntervalDS(leftType)) {

            if (isIntervalDS(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isTimestamp(leftType)) {

            if (isTimestamp(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        // Records, cursors and cross-family pairs such as (date, int) reach this false.
        return false;
    }

    /**
     * 判断and表达式两边的类型是否可以兼容
     */
    public static boolean checkAndExpressionType(TypeSpec leftType, TypeSpec rightType) {
        // Both operands must be boolean or the null type; the four such pairings pass and anything
        // else on either side gives false.
        if (isNull(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isBoolean(rightType)) {
                return true;
            }
        }

        if (isBoolean(leftType)) {
            if (isBoolean(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断or表达式两边的类型是否可以兼容
     */
    public static boolean checkOrExpressionType(TypeSpec leftType, TypeSpec rightType) {
        // Accepts the same four pairings as checkAndExpressionType.
        if (isNull(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isBoolean(rightType)) {
                return true;
            }
        }

        if (isBoolean(leftType)) {
            if (isBoolean(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 判断负号运算级别是否兼容
     */
    public static boolean checkNegateExpressionType(TypeSpec type) {

        // Unary minus accepts the three numeric types and the null type; intervals, dates and
        // strings give false.
        if(isNull(type)||isReal(type)||isInteger(type)||isLong(type)){
            return true;
        }

        return false;
    }
    
    
    /**
     * 判断=和<>表达式类型是否可以兼容
     */
    public static boolean equalComplianceType(TypeSpec leftType, TypeSpec rightType) {

        // Equality uses the ordering table, so a pair such as (boolean, boolean) passes both = and
        // the ordering operators.
        return checkRelationExpressionType(leftType, rightType);
    }

    /**
     * 判断=和<>表达式类型是否可以兼容
     */
    public static boolean notEqualComplianceType(TypeSpec leftType, TypeSpec rightType) {

        return checkRelationExpressionType(leftType, rightType);
    }

    /**
     * Accepts the same type pairs as checkRelationExpressionType, with its blocks in a different
     * order: any two numbers, the two string types together, each other scalar with itself, and
     * the null type with any of them.
     */
    public static boolean inCompatible(TypeSpec leftType, TypeSpec rightType) {

        if (isReal(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isInteger(rightType)) {
                return true;
            }

            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

        }

        if (isInteger(leftType)) {
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }

            if (isInteger(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isReal(rightType)) {
                return true;
            }
            if (isInteger(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }


        // The null left side accepts all eleven scalar types named in this table.
        if (isNull(leftType)) {
            if (isReal(rightType)) {
                return true;
            }
            if (isInteger(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }

            if (isChar(rightType)) {
                return true;
            }

            if (isVarChar(rightType)) {
                return true;
            }

            if (isBoolean(rightType)) {
                return true;
            }

            if (isTimestamp(rightType)) {
                return true;
            }
            if (isIntervalYM(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }

        }


        if (isDate(leftType)) {
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isChar(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
        }


        if (isVarChar(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
        }

        if (isBoolean(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isBoolean(rightType)) {
                return true;
            }
        }

        if (isTimestamp(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isTimestamp(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        if (isIntervalDS(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
        }


        return false;
    }

    public static boolean compareCaseWhenExpression(ConstantExpression caseExpression, ConstantExpression whenExpression) throws Exception {
        return false;
    }

    /**
     * case when 的表达式比较变量和when条件变量的类型
     */
    public static boolean checkCaseWhenExpressionType(TypeSpec leftType, TypeSpec rightType) {
        // A null on either side matches every type listed here.
        if (isInteger(leftType)) {
            // Compares the CASE operand type with one WHEN value type. It accepts the same pairs
            // as checkRelationExpressionType: numbers with numbers, strings with strings, each
            // other scalar with itself, and the null type with any of them.
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isReal(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isInteger(rightType)) {
                return true;
            }
            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }

        }

        if (isChar(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isVarChar(leftType)) {
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        // A date matches only another date or the null type, so (date, timestamp) fails.
        if (isDate(leftType)) {
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }
        /**
         * 当左侧类型为null时
         */
        if (isNull(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }

            if (isChar(rightType)) {
                return true;
            }

            if (isVarChar(rightType)) {
                return true;
            }

            if (isBoolean(rightType)) {
                return true;
            }

            // Grouped tests here cover the same numeric and temporal types that the other blocks
            // list one by one.
            if (isInteger(rightType) || isLong(rightType) || isReal(rightType)) {
                return true;
            }

            if (isTimestamp(rightType) || isIntervalDS(rightType) || isIntervalYM(rightType)) {
                return true;
            }
        }

        if (isTimestamp(leftType)) {
            if (isTimestamp(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }


        if (isIntervalDS(leftType)) {
            if (isIntervalDS(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isIntervalYM(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isBoolean(leftType)) {
            if (isBoolean(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 获取casewhen表达式返回值类型
     */
    public static TypeSpec getCaseWhenExpressionType(List<Expression> thenExpression) {
        // Derives the result type of a CASE from its THEN branch expressions. It counts the
        // branches of each of eleven known types, then applies rules in order: all the same type,
        // one type plus nulls, a numeric mix, a string mix, and otherwise undefinedType.
        int intNum = 0;
        int longNum = 0;
        int doubleNum = 0;
        int charNum = 0;
        int varcharNum = 0;
        int timestampNum = 0;
        int intervaldsNum = 0;
        int intervalymNum = 0;
        int nullNum = 0;

        int dateNum = 0;
        int booleanNum = 0;

        // Every branch's type is run through each predicate; an expression whose type matches none
        // of them adds to no counter.
        for (int i = 0; i < thenExpression.size(); i++) {

            Expression expression = thenExpression.get(i);

            if (isInteger(expression.getTypeSpec()))
                intNum++;
            if (isLong(expression.getTypeSpec()))
                longNum++;
            if (isReal(expression.getTypeSpec()))
                doubleNum++;
            if (isChar(expression.getTypeSpec()))
                charNum++;
            if (isVarChar(expression.getTypeSpec()))
                varcharNum++;

            if (isTimestamp(expression.getTypeSpec())) {
                timestampNum++;
            }

            if (isIntervalDS(expression.getTypeSpec())) {
                intervaldsNum++;
            }

            if (isIntervalYM(expression.getTypeSpec())) {
                intervalymNum++;
            }

            if (isNull(expression.getTypeSpec())) {
                nullNum++;
            }

            if (isDate(expression.getTypeSpec())) {
                dateNum++;
            }

            if (isBoolean(expression.getTypeSpec())) {
                booleanNum++;
            }

        }

        // Uniform branches return the first branch's own TypeSpec. An empty list satisfies this
        // test, since every count and the size are zero, so get(0) then throws
        // IndexOutOfBoundsException; at least one branch is required.
        if (intNum == thenExpression.size() || longNum == thenExpression.size() ||
                doubleNum == thenExpression.size() || charNum == thenExpression.size() || varcharNum == thenExpression.size()
                || timestampNum == thenExpression.size() || intervaldsNum == thenExpression.size() || intervalymNum == thenExpression.size() || dateNum == thenExpression.size() ||
                booleanNum == thenExpression.size() || (nullNum == thenExpression.size())) {

            // Any branch would do here, since all have the same type; index 0 is simply the first.
            Expression exp = thenExpression.get(0);
            return exp.getTypeSpec();
        }

        //返回值里有null时
        if (nullNum != 0) {
            // The other variable counts the non-null branches. Example: [null, int, int] gives
            // nullNum 1, other 2 and intNum 2, so the first non-null branch's type, int, is
            // returned.
            int other = thenExpression.size() - nullNum;
            //当存在null和其它任意一种类型时，返回除null外的类型
            if (intNum == other || longNum == other || doubleNum == other || charNum == other ||
                    dateNum == other || timestampNum == other || intervaldsNum == other || intervalymNum == other || varcharNum == other || booleanNum == other) {
                // Returns the type of the first branch that is not null; the test above guarantees
                // there is one, since other equals a non-zero count.
                for (Expression expression : thenExpression) {
                    if (!isNull(expression.getTypeSpec())) {
                        return expression.getTypeSpec();
                    }
                }
            }
        }

        //返回值中没有字符串、日期和间隔类型时按数值类型处理
        if (charNum == 0 && varcharNum == 0 && dateNum == 0 && timestampNum == 0 && intervaldsNum == 0 && intervalymNum == 0 && booleanNum == 0) {
            //返回值中有长整数类型和整数类型时返回长整数类型
            if (longNum != 0 && intNum != 0 && doubleNum == 0) {
                // Nulls do not block these numeric rules: [null, int, long] fails both tests
                // above, because other is 2 and no single counter reaches 2, and it returns long
                // here.
                return Predefined.longType;
            }
            //返回值中有长整数类型和双精度类型时返回双精度
            if (longNum != 0 && doubleNum != 0 && intNum == 0) {
                return Predefined.doubleType;
            }
            //有双精度和整数时返回双精度
            if (intNum != 0 && doubleNum != 0 && longNum == 0) {
                return Predefined.doubleType;
            }
            //三者都存在时
            if (longNum != 0 && intNum != 0 && doubleNum != 0) {
                // Taken together, any double among mixed numbers gives double, and only int with
                // long gives long.
                return Predefined.doubleType;
            }
        }

        //没有数值、日期和间隔类型时返回变长字符串类型
        if (longNum == 0 && intNum == 0 && doubleNum == 0 && timestampNum == 0 && intervaldsNum == 0 && intervalymNum == 0 && dateNum == 0 && booleanNum == 0) {
            // Reached by mixed strings, for example [char, varchar] or [char, varchar, null],
            // which settle on varchar.
            return Predefined.varcharType;
        }
        // Reached when a string is mixed with a number, or a date, interval or boolean with
        // anything else, e.g. [int, varchar] or [date, timestamp].
        return Predefined.undefinedType;
    }


    /**
     * 判断like表达式时类型是否兼容
     */
    public static boolean likeCompatible(TypeSpec leftType, TypeSpec rightType) {
        // LIKE accepts only char, varchar and the null type on either side, the same nine pairings
        // as concatComplianceType; a number or date operand gives false.
        if (isNull(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }

            if (isVarChar(rightType)) {
                return true;
            }
        }

        if (isChar(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
        }

        if (isVarChar(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pairs numbers with numbers, strings with strings, and date, timestamp and each interval kind
     * with itself, each also with the null type. Unlike the relational table, boolean has no
     * block, so (boolean, boolean) is false.
     */
    public static boolean betweenAndCompatible(TypeSpec leftType, TypeSpec rightType) {
        if (isReal(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isInteger(rightType)) {
                return true;
            }

            if (isReal(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

        }

        if (isInteger(leftType)) {
            if (isReal(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }

            if (isInteger(rightType)) {
                return true;
            }

            if (isNull(rightType)) {
                return true;
            }
        }

        if (isLong(leftType)) {
            if (isReal(rightType)) {
                return true;
            }
            if (isInteger(rightType)) {
                return true;
            }
            if (isLong(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        if (isDate(leftType)) {
            if (isDate(rightType)) {
                return true;
            }
            if (isNull(rightType)) {
                return true;
            }
        }

        // A null left side accepts null, string, numeric and date right types.
        if (isNull(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }

            if (isReal(rightType)) {
                return true;
            }

            if (isInteger(rightType)) {
                return true;
            }

            if (isLong(rightType)) {
                return true;
            }

            if (isDate(rightType)) {
                return true;
            }
        }

        if (isChar(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
        }

        if (isVarChar(leftType)) {
            if (isNull(rightType)) {
                return true;
            }
            if (isChar(rightType)) {
                return true;
            }
            if (isVarChar(rightType)) {
                return true;
            }
        }

        // A timestamp is checked only against another timestamp or the null type; (timestamp,
        // date) fails.
        if (isTimestamp(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isTimestamp(rightType)) {
                return true;
            }
        }

        if (isIntervalYM(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalYM(rightType)) {
                return true;
            }
        }

        if (isIntervalDS(leftType)) {
            if (isNull(rightType)) {
                return true;
            }

            if (isIntervalDS(rightType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否符合not表达式类型要求
     */
    public static boolean checkNotExpressionType(TypeSpec type){
        // NOT takes only a boolean or the null type.
        if(isBoolean(type)){
            return true;
        }

        if(isNull(type)){
            return true;
        }

        return false;
    }

    /**
     * Checks whether a cast may turn type into toType. Numbers go to numbers or strings; strings
     * go to any scalar here except boolean and the null type; date and timestamp go to each other
     * or to strings; each interval goes to itself or to strings. The null type goes to anything
     * but itself, and a boolean source has no block, so it always fails.
     */
    public static boolean checkCastFunctionType(TypeSpec type,TypeSpec toType){
        // A Java null on either side is refused before any predicate runs.
        if(type==null||toType==null){
            return false;
        }

        //数值类型可以转为数值类型或字符串类型
        if(isInteger(type)||isLong(type)||isReal(type)){
            // Example: (long, varchar) passes, while (int, date) fails because a number never
            // casts to a date or interval.
            if(isInteger(toType)||isLong(toType)||isReal(toType)||isChar(toType)||isVarChar(toType)){
                return true;
            }
        }

        //字符串类型可转换的类型
        if(isChar(type)){
            // Char and varchar sources share one list of nine targets, so the two blocks behave
            // the same.
            if(isInteger(toType)||isLong(toType)||isReal(toType)||isChar(toType)||isVarChar(toType)||isDate(toType)||isTimestamp(toType)||isIntervalYM(toType)||isIntervalDS(toType)){
                return true;
            }
        }

        if(isVarChar(type)){
            if(isInteger(toType)||isLong(toType)||isReal(toType)||isChar(toType)||isVarChar(toType)||isDate(toType)||isTimestamp(toType)||isIntervalYM(toType)||isIntervalDS(toType)){
                return true;
            }
        }

        //date类型可转换的类型
        if(isDate(type)){
            // A date may become a timestamp and the reverse in the block below, but neither may
            // become a number.
            if(isChar(toType)||isVarChar(toType)||isDate(toType)||(isTimestamp(toType))){
                return true;
            }
        }

        //timestamp类型可转换的类型
        if(isTimestamp(type)){
            if(isChar(toType)||isVarChar(toType)||isDate(toType)||(isTimestamp(toType))){
                return true;
            }
        }

        //intervalym类型可转换的类型
        if(isIntervalYM(type)){
            // Intervals keep their kind: (intervalYM, intervalDS) fails.
            if(isChar(toType)||isVarChar(toType)||(isIntervalYM(toType))){
                return true;
            }
        }

        //interval_ds类型可转换的类型
        if(isIntervalDS(type)){
            if(isChar(toType)||isVarChar(toType)||(isIntervalDS(toType))){
                return true;
            }
        }

        if(isNull(type)){
            // Any non-null toType other than the null type passes, including boolean or record
            // types.
            if(!isNull(toType)){
                return true;
            }
        }

        return false;
    }

    /**
     * 判断游标类型和游标查询语句列表类型是否匹配
     */
    public static boolean matchCursorAndIntoList(TypeSpec type,List<VariableExpression> intoList){

        //记录Entry数量需与into列表元素数量相同
        SymTab symTab_left = (SymTab)type.getAttribute(TypeKeyImpl.RECORD_SYMTAB);

        // Checks a cursor's row fields against the INTO variables one to one: field i's type must
        // equal variable i's type by equals, with no widening. The type must be non-null and carry
        // a RECORD_SYMTAB attribute, since neither is checked before use. Example: fields (int,
        // varchar) with variables (int, varchar) pass, while variables (long, varchar) fail on the
        // first pair.
        List<SymTabEntry> symTabEntrys_left = symTab_left.sortedEntries();

        if(symTabEntrys_left.size()!= intoList.size()){
            return false;
        }else{

            boolean fieldTypesMatch=true;
            // Pairs follow the order of sortedEntries against the list order of intoList, so the
            // INTO variables must appear in that same field order.
            for(int i=0;i<symTabEntrys_left.size();i++){
                SymTabEntry left =symTabEntrys_left.get(i);

                TypeSpec type1 = left.getTypeSpec();

                TypeSpec type2 = intoList.get(i).getTypeSpec();

                // The first unequal pair ends the loop; later pairs are not examined.
                if(!type1.equals(type2)){
                    fieldTypesMatch= false;
                    break;
                }

            }

            if(fieldTypesMatch){
                return true;
            }else{
                return false;
            }


        }


    }

}
