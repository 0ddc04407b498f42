/*
 * Carries a pass's name, payment and sale numbers, code, type and two counts as a Serializable
 * value that is compared and hashed over all seven fields.
 */
package app.course

import java.io.Serializable

class PassInfo(
    val passName: String,
    val payNo: Int,
    val salNo: Int,
    val passCode: String,
    val type: String,
    var countOfInBox: Int,
    val countOfMax: Int
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassInfo) return false
        if (passName != other.passName) return false
        if (payNo != other.payNo) return false
        if (salNo != other.salNo) return false
        if (passCode != other.passCode) return false
        if (type != other.type) return false
        if (countOfInBox != other.countOfInBox) return false
        if (countOfMax != other.countOfMax) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passName.hashCode()
        // Int fields are folded in as their own value: with passName hash h, payNo 1 gives 31h+1,
        // and then salNo 2 gives 31(31h+1)+2.
        result = 31 * result + payNo
        result = 31 * result + salNo
        result = 31 * result + passCode.hashCode()
        result = 31 * result + type.hashCode()
        // countOfInBox is the only var, yet it feeds the hash, so it must not change while the
        // instance is a HashMap key or a HashSet member.
        result = 31 * result + countOfInBox
        result = 31 * result + countOfMax
        return result
    }

    override fun toString(): String {
        return "PassInfo(passName=$passName, payNo=$payNo, salNo=$salNo, " +
                "passCode=$passCode, type=$type, countOfInBox=$countOfInBox, countOfMax=$countOfMax)"
    }
}
