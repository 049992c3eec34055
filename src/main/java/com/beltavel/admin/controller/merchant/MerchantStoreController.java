/*
 * Exposes endpoints under merchant/store to add, update, search and export merchant stores through
 * MerchantStoreService. Add and update take validated JSON bodies, while search and export bind a
 * MerchantStoreFdDto from query parameters without bean validation. Update and search also hand
 * the servlet request to the service, whereas add passes only the DTO and export passes the DTO
 * plus the response. Results come back wrapped in a ResultVO, except for export, which returns
 * nothing.
 */
package com.beltavel.admin.controller.merchant;

import com.beltavel.admin.model.bussiness.MerchantStore;
import com.beltavel.admin.model.dto.merchant.MerchantStoreDto;
import com.beltavel.admin.model.dto.merchant.MerchantStoreFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantStoreUpDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.MerchantStoreService;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("merchant/store")
@CrossOrigin
public class MerchantStoreController {

    private static final Logger log = LoggerFactory.getLogger(MerchantStoreController.class);

    private final MerchantStoreService service;

    @Autowired
    public MerchantStoreController(MerchantStoreService service) {
        this.service = service;
    }


    /**
     * Merchant store saves
     *
     * @param dto MerchantStoreDto
     * @return ResultVO
     * @throws Exception Exception
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addMerchantStore(@Valid @RequestBody MerchantStoreDto dto) throws Exception {
        service.addMerchantStore(dto);
        ResultVO vo = new ResultVO();
        // Only reached when addMerchantStore returns normally; for example, merchant M001 with
        // store Main gives "Merchant store M001/Main added".
        vo.setTitle("Merchant store " + dto.getMerchantId() + "/" + dto.getStoreName() + " added");
        return vo;
    }

    /**
     * Merchant Store Update
     *
     * @param dto MerchantStoreUpDto
     * @return ResultVO
     * @throws Exception Exception
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateMerchantStore(@Valid @RequestBody MerchantStoreUpDto dto, HttpServletRequest request)
            throws Exception {
        // The servlet request goes to the service together with the body, and the text the service
        // returns becomes the reply title.
        String title = service.updateMerchantStore(dto, request);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Merchant store inquiries
     *
     * @param pageable Pageable
     * @param dto      MerchantStoreFdDto
     * @return ResultVO
     */
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findMerchantStore(@PageableDefault(sort = "createTime", direction = Sort.Direction.DESC) Pageable pageable,
                                      MerchantStoreFdDto dto, HttpServletRequest request) throws ParseException {
        // When the client sends no page, size or sort parameters, the search defaults to page zero
        // of ten rows sorted by createTime descending.
        Page<MerchantStore> page = service.findMerchantStore(pageable, dto, request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }

    /**
     * Export merchant store information
     *
     * @param dto MerchantStoreFdDto
     */
    @RequestMapping(value = "export", method = RequestMethod.GET)
    public void exportMerchantStore(MerchantStoreFdDto dto, HttpServletResponse response)
            throws Exception {
        // The handler returns void and takes the response as a parameter, so Spring adds no body;
        // the export reaches the client only through what the service writes.
        service.export(dto, response);
    }
}
