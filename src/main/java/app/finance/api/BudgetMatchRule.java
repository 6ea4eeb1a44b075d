/*
 * Value object that pairs a list of match terms with a code and a name; equality, hashing and its
 * text form all use those three fields.
 */
package app.finance.api;

import java.util.List;

import com.melvaza.churchos.finance.model.CommonHelpers;

public final class BudgetMatchRule {
    public final String code;
    public final String name;
    public final List<String> terms;

    /**
     * The arguments come terms first, then code, then name, which differs from the order the
     * fields are declared in.
     */
    public BudgetMatchRule(List<String> terms, String code, String name) {
        this.terms = terms;
        this.code = code;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return (o instanceof BudgetMatchRule) && this.terms.equals(((BudgetMatchRule) o).terms) && this.code.equals(((BudgetMatchRule) o).code) && this.name.equals(((BudgetMatchRule) o).name);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is name's hash plus CommonHelpers.hashCombine applied to terms' hash times 31,
        // then 31, then code; equals compares the same three fields.
        return this.name.hashCode() + CommonHelpers.hashCombine(this.terms.hashCode() * 31, 31, this.code);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BudgetMatchRule(terms=").append(this.terms).append(", code=").append(this.code).append(", name=");
        return builder.append(this.name).append(")").toString();
    }
}
